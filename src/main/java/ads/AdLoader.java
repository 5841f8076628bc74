/*
 * Every load goes through post, which wraps the caller's callback in an AdLoadListener and sends
 * it to AdLoadManager's handler as message 1000 or 1001; loaded ads end up in that manager's
 * interstitial or rewarded queue. Showing polls the head of a queue, so each loaded ad is shown at
 * most once, and an empty queue reports onAdFailed(-1) straight to the callback. In test mode
 * interstitials skip these queues and go through YandexAdLoader and YandexAdManager. showCallback
 * is the only shared state: showInterstitial sets it, while showRewarded and a failed show clear
 * it.
 */
package ads;

import android.app.Activity;
import android.coloring.tm.monetize.yandex.YandexAdLoader;
import android.coloring.tm.monetize.yandex.YandexAdManager;
import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telmevia.coloringbook.GameApp;

import ads.mediation.AdCallbackAdapter;
import ads.mediation.AdDisplayer;
import ads.mediation.AdLoadManager;
import ads.mediation.AdLoadRequest;

import kotlinx.coroutines.h0_2;

/**
 * The app's ad facade over AdLoadManager: posts load requests (1000 interstitial, 1001 rewarded),
 * takes a loaded ad off its queue to show it and hands the show-time callback its events.
 */
public final class AdLoader
{
	/**
	 * Callback given to the interstitial now showing; its load listener passes it onAdShown and onAdClosed.
	 */
	public static AdCallbackAdapter showCallback;

	/**
	 * Loads a rewarded ad into the rewarded queue. retry is 0 at every call site and not used.
	 */
	public static void preloadAd(int retry, Activity activity, String unitId)
	{
		post(1001, activity, null, unitId);
	}

	/**
	 * Loads an interstitial into the interstitial queue; callback (nullable) hears onAdLoaded or onAdFailed, and the
	 * ad's onAdShown and onAdClosed once shown.
	 */
	public static void loadAd(Activity activity, AdCallbackAdapter callback, String unitId)
	{
		post(1000, activity, callback, unitId);
	}

	private static void post(int what, Activity activity, AdCallbackAdapter callback, String unitId)
	{
		AdLoadManager manager = AdLoadManager.getInstance();
		// The relays call their callback unchecked, so a null callback is wrapped too.
		Message message = manager.handler.obtainMessage(what, new AdLoadRequest(activity, new AdLoadListener(callback), unitId));
		// Sending instead of loading here hands the request to the handler's thread, which runs it
		// later.
		manager.handler.sendMessage(message);
	}

	public static boolean isRewardedReady()
	{
		return !AdLoadManager.getInstance().rewardedQueue.isEmpty();
	}

	public static void showRewarded(Activity activity, AdCallbackAdapter callback, String unitId)
	{
		// Cleared first because the rewarded ad's AdLoadListener also forwards its shown and
		// closed events to showCallback, and a leftover interstitial callback would otherwise hear
		// them.
		showCallback = null;
		// poll removes the ad, so a second call without a new preload finds the queue empty and
		// fails.
		AdDisplayer ad = AdLoadManager.getInstance().rewardedQueue.poll();
		if (ad == null)
		{
			if (callback != null) callback.onAdFailed(-1, "MediationAdMob:others");
			return;
		}
		// The shown ad reports onAdShown, then onAdClosed(1) once the reward was earned or onAdClosed(-1), or onAdFailed on failure.
		ad.showRewarded(activity, unitId, new AdLoadListener(callback));
	}

	public static boolean isInterstitialReady()
	{
		// In test mode readiness comes from the Yandex queue, the same queue showInterstitial then
		// takes its ad from.
		if (GameApp.isTestMode) return !YandexAdLoader.instance.isEmpty();
		return !AdLoadManager.getInstance().interstitialQueue.isEmpty();
	}

	public static void showInterstitial(Activity activity, AdCallbackAdapter callback, String unitId)
	{
		if (GameApp.isTestMode)
		{
			YandexAdManager.show(activity, callback, unitId);
			return;
		}
		AdDisplayer ad = AdLoadManager.getInstance().interstitialQueue.poll();
		if (ad == null)
		{
			showCallback = null;
			if (callback != null) callback.onAdFailed(-1, "MediationAdMob:others");
			return;
		}
		// Set before showing because the ad's load-time AdLoadListener reads it when the ad
		// reports shown and closed.
		showCallback = callback;
		ad.showInterstitial(activity);
	}

	/**
	 * An interstitial may be shown: no premium and one is ready.
	 */
	public static boolean isInterstitialEnabled(Context context)
	{
		return !h0_2.o0(context) && isInterstitialReady();
	}

	/**
	 * Puts an AdMob banner into container, unless premium.
	 */
	public static void loadBanner(Activity activity, ViewGroup container)
	{
		if (h0_2.o0(activity)) return;
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		container.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
