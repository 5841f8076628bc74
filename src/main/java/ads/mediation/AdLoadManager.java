/*
 * Loads interstitial and rewarded ads on a Handler: a message with what 1000 (interstitial) or
 * 1001 (rewarded) carries an AdLoadRequest as obj. Each load creates a MediationAdHolder and a
 * relay. The SDK load callback stores the ad in the holder and calls the relay, which adds the
 * holder to interstitialQueue or rewardedQueue before forwarding onAdLoaded to the request's
 * callback. Load failures pass through the relay unchanged.
 */
package ads.mediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.LinkedBlockingDeque;

public final class AdLoadManager
{
	/**
	 * Stays null until the first getInstance call creates it.
	 */
	public static AdLoadManager instance;
	/**
	 * Filled by InterstitialCallbackRelay, one holder per successful interstitial load, in
	 * completion order.
	 */
	public final LinkedBlockingDeque<AdDisplayer> interstitialQueue = new LinkedBlockingDeque<>();
	/**
	 * Filled the same way by RewardedCallbackRelay.
	 */
	public final LinkedBlockingDeque<AdDisplayer> rewardedQueue = new LinkedBlockingDeque<>();
	public final AdLoadHandler handler;

	public static AdLoadManager getInstance()
	{
		if (instance == null) instance = new AdLoadManager();
		return instance;
	}

	public AdLoadManager()
	{
		// Handler's no-argument constructor binds to the constructing thread's Looper, so the
		// first getInstance call must run on a thread that has one; every load then starts on that
		// thread.
		handler = new AdLoadHandler();
	}

	@SuppressLint("HandlerLeak")
	public final class AdLoadHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Any other what value is ignored.
			switch (msg.what)
			{
				// 1000: load an interstitial ad
				case 1000:
					// For both codes msg.obj must be an AdLoadRequest.
					AdLoadRequest request0 = (AdLoadRequest) msg.obj;
					Activity activity0 = request0.activity;
					String unit0 = request0.adUnitId;
					AdCallbackAdapter adapter0 = request0.callback;
					try
					{
						// A null or empty unit id loads nothing and reports onAdFailed(-1, "unit id is
						// null").
						if (unit0 != null && !unit0.equals(""))
						{
							MediationAdHolder ad = new MediationAdHolder();
							InterstitialCallbackRelay relay = new InterstitialCallbackRelay(AdLoadManager.this, adapter0, ad);
							try
							{
								// Returns at once; the result arrives later in
								// InterstitialLoadCallback, which fills the holder and notifies
								// the relay.
								InterstitialAd.load(activity0, unit0, new AdRequest.Builder().build(),
									new InterstitialLoadCallback(ad, relay, unit0));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							return;
						}
						adapter0.onAdFailed(-1, "unit id is null");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				// 1001: load a rewarded ad
				case 1001:
					AdLoadRequest request1 = (AdLoadRequest) msg.obj;
					Activity activity1 = request1.activity;
					String unit1 = request1.adUnitId;
					AdCallbackAdapter adapter1 = request1.callback;
					try
					{
						if (unit1 != null && !unit1.equals(""))
						{
							MediationAdHolder ad = new MediationAdHolder();
							RewardedCallbackRelay relay = new RewardedCallbackRelay(AdLoadManager.this, adapter1, ad);
							try
							{
								// The result arrives later in RewardedLoadCallback.
								RewardedAd.load(activity1, unit1, new AdRequest.Builder().build(),
									new RewardedLoadCallback(ad, relay, unit1));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							return;
						}
						adapter1.onAdFailed(-1, "unit id is null");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
			}
		}
	}

}
