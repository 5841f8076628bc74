// Stand-in for Yandex Mobile Ads InterstitialAdLoader: answers on the main looper, failing for an empty
// unit id.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAdLoader
{
	private InterstitialAdLoadListener listener;

	public InterstitialAdLoader(Context context)
	{
	}

	public void setAdLoadListener(InterstitialAdLoadListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Any non-empty id loads at once, with no network request, unlike the library.
	 */
	public void loadAd(final AdRequestConfiguration configuration)
	{
		final InterstitialAdLoadListener l = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (configuration.adUnitId == null || configuration.adUnitId.isEmpty()) l.onAdFailedToLoad(new AdRequestError("Invalid ad unit id"));
			else l.onAdLoaded(new InterstitialAd());
		});
	}
}
