/*
 * Reports the full-screen events of a rewarded ad shown through MediationAdHolder.showRewarded to
 * the listener given there. Dismissal maps the holder's reward flag to a status, a failed show
 * passes on the SDK message, and the shown event sends the unit id.
 */
package ads.mediation;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdLoadListener;

public final class RewardedContentCallback extends FullScreenContentCallback
{
	public final MediationAdHolder holder;
	/**
	 * Assigning the AdLoadListener argument here requires AdLoadListener to be an AdEventListener.
	 */
	public final AdEventListener listener;
	public final String adUnitId;

	public RewardedContentCallback(MediationAdHolder adda, AdLoadListener listener, String adUnitId)
	{
		holder = adda;
		this.listener = listener;
		this.adUnitId = adUnitId;
	}

	@Override
	public void onAdDismissedFullScreenContent()
	{
		super.onAdDismissedFullScreenContent();
		if (listener != null)
		{
			// The flag is set by UserRewardListener during the show: a reward earned before
			// dismissal gives status 1, a reward never earned gives -1.
			int status = holder.rewardGranted ? 1 : -1;
			listener.onAdClosed(status, adUnitId);
		}
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError error)
	{
		super.onAdFailedToShowFullScreenContent(error);
		if (listener != null)
		{
			// Reported with code -1 and the SDK's own message.
			listener.onAdFailed(-1, error.getMessage());
		}
	}

	@Override
	public void onAdShowedFullScreenContent()
	{
		super.onAdShowedFullScreenContent();
		if (listener != null)
		{
			listener.onAdShown(adUnitId);
		}
	}
}
