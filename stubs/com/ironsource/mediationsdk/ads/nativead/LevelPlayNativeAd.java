// Stand-in for IronSource / LevelPlay SDK LevelPlayNativeAd, its posted action; does nothing here.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd
{
	public static void d(LevelPlayNativeAd target)
	{
	}
}
