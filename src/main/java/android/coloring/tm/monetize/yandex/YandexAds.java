/*
 * Starts a Yandex interstitial load through the shared YandexAdLoader; enabled is a plain static
 * flag for other code to read.
 */
package android.coloring.tm.monetize.yandex;

import android.app.Activity;

import ads.mediation.AdCallbackAdapter;

/**
 * Entry of the Yandex ad path (test mode).
 */
public final class YandexAds
{
	/**
	 * Read by AppInitTask before the SDK starts; nothing sets it.
	 */
	public static boolean enabled;

	/**
	 * Loads an interstitial for unitId into YandexAdManager.interstitialQueue.
	 */
	public static void initUnit(Activity activity, AdCallbackAdapter callback, String unitId)
	{
		// callback may be null; otherwise it hears onAdLoaded or onAdFailed for this load.
		YandexAdLoader.instance.load(activity, callback, unitId);
	}
}
