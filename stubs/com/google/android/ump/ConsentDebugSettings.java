// Stand-in for Google User Messaging Platform (UMP) ConsentDebugSettings.
package com.google.android.ump;

import android.content.Context;

/**
 * Carries no debug geography or test device ids.
 */
public final class ConsentDebugSettings
{
	public static final class Builder
	{
		public Builder(Context context)
		{
		}

		public ConsentDebugSettings build()
		{
			return new ConsentDebugSettings();
		}
	}
}
