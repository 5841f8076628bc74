// Stand-in for Google Mobile Ads (AdMob) InterstitialAd: load() answers on the main looper (fails for an
// empty unit id); show() reports shown, impression, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd
{
	private FullScreenContentCallback callback;

	public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId == null || adUnitId.isEmpty()) loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
			else loadCallback.onAdLoaded(new InterstitialAd());
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback)
	{
		this.callback = callback;
	}

	public void show(Activity activity)
	{
		final FullScreenContentCallback cb = callback;
		if (cb == null) return;
		// All three events fire in one posted task, without waiting for the user to close the ad
		// as AdMob does.
		new Handler(Looper.getMainLooper()).post(() -> {
			cb.onAdShowedFullScreenContent();
			cb.onAdImpression();
			cb.onAdDismissedFullScreenContent();
		});
	}
}
