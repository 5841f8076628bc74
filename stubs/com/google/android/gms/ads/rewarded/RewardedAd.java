// Stand-in for Google Mobile Ads (AdMob) RewardedAd: load() answers on the main looper (fails for an empty
// unit id); show() reports shown, impression, the reward earned, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Loads and shows nothing over the network, unlike the real RewardedAd: any non-empty unit id
 * loads, and show always grants the reward before dismissing.
 */
public class RewardedAd
{
	private FullScreenContentCallback callback;

	public static void load(Context context, final String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId == null || adUnitId.isEmpty()) loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
			else loadCallback.onAdLoaded(new RewardedAd());
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback)
	{
		this.callback = callback;
	}

	public void show(Activity activity, final OnUserEarnedRewardListener rewardListener)
	{
		final FullScreenContentCallback cb = callback;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (cb != null) cb.onAdShowedFullScreenContent();
			if (cb != null) cb.onAdImpression();
			rewardListener.onUserEarnedReward(new RewardItem()
			{
			});
			if (cb != null) cb.onAdDismissedFullScreenContent();
		});
	}
}
