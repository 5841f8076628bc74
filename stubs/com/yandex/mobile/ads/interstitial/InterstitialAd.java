// Stand-in for Yandex Mobile Ads InterstitialAd: show() reports shown, then dismissed, on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd
{
	private InterstitialAdEventListener listener;

	public void setAdEventListener(InterstitialAdEventListener listener)
	{
		this.listener = listener;
	}

	public void show(Activity activity)
	{
		final InterstitialAdEventListener l = listener;
		// With no listener nothing is shown, unlike the library.
		if (l == null) return;
		new Handler(Looper.getMainLooper()).post(() -> {
			l.onAdShown();
			l.onAdDismissed();
		});
	}
}
