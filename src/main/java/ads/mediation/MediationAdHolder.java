/*
 * Holds one loaded ad per kind and shows it. The load callbacks fill the ad fields, and the relays
 * queue the holder. rewardGranted is shared state: showRewarded clears it, UserRewardListener sets
 * it, and RewardedContentCallback reads it on dismissal.
 */
package ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.AdLoadListener;

public final class MediationAdHolder implements AdDisplayer
{
	public RewardedAd rewardedAd;
	public InterstitialAd interstitialAd;
	public boolean rewardGranted = false;

	@Override
	public void showInterstitial(Activity activity)
	{
		// With no loaded interstitial nothing is shown and no callback fires.
		if (interstitialAd != null)
		{
			interstitialAd.show(activity);
		}
	}

	@Override
	public void showRewarded(Activity activity, String adUnitId, AdLoadListener listener)
	{
		// Cleared before each show so a reward from an earlier show cannot turn the next dismissal
		// into status 1.
		rewardGranted = false;
		if (rewardedAd != null && activity != null)
		{
			rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(MediationAdHolder.this, listener, adUnitId));
			rewardedAd.show(activity, new UserRewardListener(MediationAdHolder.this));
		}
		else
		{
			// The listener must be non-null here, and a null activity takes precedence: with both
			// the ad and the activity null, the message is the activity one.
			if (activity == null) listener.onAdFailed(-1, "MediationAdMob:activity is null");
			else listener.onAdFailed(-1, "MediationAdMob:others");
		}
	}
}
