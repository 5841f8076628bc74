// Stand-in for Unity LevelPlay InterstitialAdLoader, its posted action; does nothing here.
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.yk;

public class InterstitialAdLoader
{
	public static void b(yk target)
	{
	}
}
