/*
 * Holds the loaded Yandex interstitials in arrival order and shows the oldest one per call,
 * turning the SDK's show events into calls on the caller's callback.
 */
package android.coloring.tm.monetize.yandex;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.concurrent.LinkedBlockingDeque;

import ads.mediation.AdCallbackAdapter;

/**
 * Loaded Yandex interstitials, shown one at a time.
 */
public final class YandexAdManager
{
	/**
	 * A blocking deque, so load listeners can add while show polls without extra locking; add puts
	 * at the tail and poll takes from the head.
	 */
	public static final LinkedBlockingDeque<InterstitialAd> interstitialQueue = new LinkedBlockingDeque<>();

	/**
	 * Shows the oldest loaded interstitial: callback hears onAdShown when shown, onAdClosed(1) when dismissed, onAdFailed on
	 * failure or when none is loaded.
	 */
	public static void show(Activity activity, final AdCallbackAdapter callback, final String unitId)
	{
		InterstitialAd ad = interstitialQueue.poll();
		if (ad == null)
		{
			if (callback != null) callback.onAdFailed(-1, "Yandex:others");
			return;
		}
		// The listener is attached before show, so it is in place for the ad's first event.
		ad.setAdEventListener(new InterstitialAdEventListener()
		{
			@Override
			public void onAdShown()
			{
				if (callback != null) callback.onAdShown(unitId);
			}

			@Override
			public void onAdFailedToShow(AdError error)
			{
				if (callback != null) callback.onAdFailed(-1, error.getDescription());
			}

			@Override
			public void onAdDismissed()
			{
				// A dismissal always reports status 1; a failure to show reports onAdFailed with
				// code -1.
				if (callback != null) callback.onAdClosed(1, unitId);
			}
		});
		ad.show(activity);
	}
}
