// Stand-in for Unity Ads SDK BannerView, its posted action; does nothing here.
package com.unity3d.services.banners;

public class BannerView
{
	public static void a(BannerView target)
	{
	}
}
