// Stand-in for Unity Ads SDK BiddingBaseManager, its posted action; does nothing here.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager
{
	public static void a(BiddingBaseManager target)
	{
	}
}
