/*
 * Receives the SDK result of a rewarded load started by AdLoadManager. On success it stores the ad
 * in the holder and reports the unit id to the relay, which queues the holder. On failure it
 * passes the SDK message on with code -1.
 */
package ads.mediation;


import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback
{
	public final MediationAdHolder holder;
	public final AdEventListener listener;
	public final String adUnitId;

	public RewardedLoadCallback(MediationAdHolder adda, RewardedCallbackRelay listener, String adUnitId)
	{
		holder = adda;
		this.listener = listener;
		this.adUnitId = adUnitId;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error)
	{
		super.onAdFailedToLoad(error);
		if (listener != null)
		{
			// The holder is left unchanged on failure.
			listener.onAdFailed(-1, error.getMessage());
		}
	}

	@Override
	public void onAdLoaded(RewardedAd rewardedAd)
	{
		// Stored before onAdLoaded so the holder the relay queues is already showable.
		holder.rewardedAd = rewardedAd;
		if (listener != null)
		{
			listener.onAdLoaded(adUnitId);
		}
	}
}
