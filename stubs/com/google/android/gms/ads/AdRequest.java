// Stand-in for Google Mobile Ads (AdMob) AdRequest: an empty request.
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
