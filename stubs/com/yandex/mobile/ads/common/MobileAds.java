// Stand-in for Yandex Mobile Ads MobileAds: initialisation completes on the main looper.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds
{
	public static void initialize(Context context, InitializationListener listener)
	{
		new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
	}
}
