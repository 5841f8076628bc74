// Stand-in for AppLovin SDK (MAX) MaxAdPlacer, its posted action; does nothing here.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer
{
	public static void b(MaxAdPlacer target)
	{
	}
}
