/*
 * Forwards each ad event to the wrapped callback after a null check. Shown and closed events also
 * go to AdLoader.showCallback, the callback of the interstitial now on screen, unless it is the
 * same object. On a close the field is cleared before that call, so the show-time callback hears
 * the close once.
 */
package ads;

import ads.mediation.AdCallbackAdapter;

/**
 * Passes the events of one ad on to the caller's callback, which may be null. Used as the load
 * callback of every request AdLoader posts, and as the show-time listener of a rewarded ad.
 */
public class AdLoadListener extends AdCallbackAdapter
{
	public final AdCallbackAdapter callback;

	public AdLoadListener(AdCallbackAdapter callback)
	{
		this.callback = callback;
	}

	@Override
	public void onAdClosed(int status, String unitId)
	{
		if (callback != null) callback.onAdClosed(status, unitId);
		// A closed interstitial also tells the callback that was given when it was shown.
		AdCallbackAdapter shown = AdLoader.showCallback;
		// The identity check keeps a callback given both at load and at show from hearing the
		// event twice.
		if (shown != null && shown != callback)
		{
			AdLoader.showCallback = null;
			shown.onAdClosed(status, unitId);
		}
	}

	@Override
	public void onAdFailed(int errorCode, String message)
	{
		if (callback != null) callback.onAdFailed(errorCode, message);
	}

	@Override
	public void onAdShown(String unitId)
	{
		if (callback != null) callback.onAdShown(unitId);
		AdCallbackAdapter shown = AdLoader.showCallback;
		if (shown != null && shown != callback) shown.onAdShown(unitId);
	}

	@Override
	public void onAdLoaded(String unitId)
	{
		if (callback != null) callback.onAdLoaded(unitId);
	}
}
