// Stand-in for Google User Messaging Platform (UMP) ConsentRequestParameters.
package com.google.android.ump;

public final class ConsentRequestParameters
{
	/**
	 * Setters ignore their arguments, so build carries no settings.
	 */
	public static final class Builder
	{
		public Builder setConsentDebugSettings(ConsentDebugSettings settings)
		{
			return this;
		}

		public Builder setTagForUnderAgeOfConsent(boolean underAge)
		{
			return this;
		}

		public ConsentRequestParameters build()
		{
			return new ConsentRequestParameters();
		}
	}
}
