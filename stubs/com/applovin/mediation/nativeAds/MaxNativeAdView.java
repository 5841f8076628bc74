// Stand-in for AppLovin SDK (MAX) MaxNativeAdView, its posted action; does nothing here.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView
{
	public static void c(MaxNativeAdView target)
	{
	}
}
