package ads.mediation;

import androidx.datastore.preferences.protobuf.n_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Maps full-screen events to the load callback's listener: impression to N, dismissal to L(1, unit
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
		n_2 lt = loadCallback.listener;
		if (lt != null)
		{
			lt.N(loadCallback.adUnitId);
		}
	}

	@Override
	public void onAdDismissedFullScreenContent()
	{
		super.onAdDismissedFullScreenContent();
		n_2 lt = loadCallback.listener;
		if (lt != null)
		{
			lt.L(1, loadCallback.adUnitId);
		}
	}

	/**
	 * Show failures and the showed event are not forwarded to the listener.
	 */
	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError)
	{
		super.onAdFailedToShowFullScreenContent(adError);
	}

	@Override
	public void onAdShowedFullScreenContent()
	{
		super.onAdShowedFullScreenContent();

	}
}
