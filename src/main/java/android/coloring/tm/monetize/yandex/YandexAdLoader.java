/*
 * Starts one Yandex interstitial load per call, each with a new loader and its own listener. On
 * success the ad is appended to YandexAdManager's queue before the callback is told, so isEmpty
 * already reports it ready when onAdLoaded arrives.
 */
package android.coloring.tm.monetize.yandex;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import ads.mediation.AdCallbackAdapter;

/**
 * Loads Yandex interstitials into YandexAdManager.interstitialQueue.
 */
public final class YandexAdLoader
{
	public static final YandexAdLoader instance = new YandexAdLoader();

	/**
	 * True when no Yandex interstitial is ready.
	 */
	public boolean isEmpty()
	{
		return YandexAdManager.interstitialQueue.isEmpty();
	}

	public void load(Context context, final AdCallbackAdapter callback, final String unitId)
	{
		InterstitialAdLoader loader = new InterstitialAdLoader(context);
		loader.setAdLoadListener(new InterstitialAdLoadListener()
		{
			@Override
			public void onAdLoaded(InterstitialAd ad)
			{
				YandexAdManager.interstitialQueue.add(ad);
				if (callback != null) callback.onAdLoaded(unitId);
			}

			@Override
			public void onAdFailedToLoad(AdRequestError error)
			{
				// A load failure always reports code -1 with the SDK's description, and nothing is
				// queued.
				if (callback != null) callback.onAdFailed(-1, error.getDescription());
			}
		});
		// The request carries only the unit id; the result arrives later on the listener set
		// above.
		loader.loadAd(new AdRequestConfiguration.Builder(unitId).build());
	}
}
