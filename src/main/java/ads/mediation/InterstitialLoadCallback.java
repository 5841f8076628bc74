/*
 * Receives the SDK result of an interstitial load started by AdLoadManager. On success it stores
 * the ad in the shared holder, attaches an InterstitialContentCallback that points back at this
 * object, and reports the unit id. The attached callback makes later show events reach the same
 * listener. On failure it clears the holder and reports code -1.
 */
package ads.mediation;


import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlinx.coroutines.h0_2;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
	public final MediationAdHolder holder;
	public final AdEventListener listener;
	public final String adUnitId;

	public InterstitialLoadCallback(MediationAdHolder holder, InterstitialCallbackRelay listener, String adUnitId)
	{
		this.holder = holder;
		// Typed as AdEventListener, so InterstitialContentCallback can call it without knowing the
		// relay type.
		this.listener = listener;
		this.adUnitId = adUnitId;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error)
	{
		super.onAdFailedToLoad(error);
		holder.interstitialAd = null;
		if (listener != null)
		{
			// The LoadAdError details are not passed on; the message is always empty.
			listener.onAdFailed(-1, "");
		}
	}

	@Override
	public void onAdLoaded(InterstitialAd ad)
	{
		super.onAdLoaded(ad);
		// Stored before onAdLoaded so the holder the relay queues is already showable.
		holder.interstitialAd = ad;
		// Attached before the listener runs, so a holder shown right after it is queued already
		// reports impression and dismissal.
		ad.setFullScreenContentCallback(new InterstitialContentCallback(this));
		if (listener != null)
		{
			listener.onAdLoaded(adUnitId);
			// Logged only when a listener exists.
			h0_2.log("mInterstitialAd onAdSuccess:" + adUnitId);
		}
	}
}
