// Stand-in for Unity Ads SDK UnityAdsImplementation, its posted token answer; does nothing here.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation
{
	public static void a(IUnityAdsTokenListener target)
	{
	}
}
