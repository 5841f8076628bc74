/*
 * Full-screen events for a shown interstitial reach the listener stored in its
 * InterstitialLoadCallback. That listener is the relay, so the events end at the caller's callback
 * with the unit id as message.
 */
package ads.mediation;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Maps full-screen events to the load callback's listener: impression to onAdShown, dismissal to onAdClosed(1, unit
 * id).
 */
public final class InterstitialContentCallback extends FullScreenContentCallback
{
	public final InterstitialLoadCallback loadCallback;

	public InterstitialContentCallback(InterstitialLoadCallback loadCallback)
	{
		this.loadCallback = loadCallback;
	}

	@Override
	public void onAdImpression()
	{
		super.onAdImpression();
		// The listener is read from the load callback at event time, and a null listener silently
		// drops the event.
		AdEventListener lt = loadCallback.listener;
		if (lt != null)
		{
			lt.onAdShown(loadCallback.adUnitId);
		}
	}

	@Override
	public void onAdDismissedFullScreenContent()
	{
		super.onAdDismissedFullScreenContent();
		AdEventListener lt = loadCallback.listener;
		if (lt != null)
		{
			// Status 1 is sent on every dismissal; interstitials carry no reward state.
			lt.onAdClosed(1, loadCallback.adUnitId);
		}
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError)
	{
		// Only the base class is called, so no listener hears of this event.
		super.onAdFailedToShowFullScreenContent(adError);
	}

	@Override
	public void onAdShowedFullScreenContent()
	{
		super.onAdShowedFullScreenContent();

	}
}
