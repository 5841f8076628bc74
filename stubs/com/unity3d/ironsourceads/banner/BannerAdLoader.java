// Stand-in for Unity LevelPlay BannerAdLoader, its posted action; does nothing here.
package com.unity3d.ironsourceads.banner;

import com.ironsource.yk;

public class BannerAdLoader
{
	public static void b(yk target)
	{
	}
}
