// Stand-in for Google Mobile Ads (AdMob) FullScreenContentCallback: events of a shown full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback
{
	public void onAdImpression()
	{
	}

	public void onAdShowedFullScreenContent()
	{
	}

	public void onAdFailedToShowFullScreenContent(AdError adError)
	{
	}

	public void onAdDismissedFullScreenContent()
	{
	}
}
