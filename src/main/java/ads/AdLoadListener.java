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
	public void L(int status, String unitId)
	{
		if (callback != null) callback.L(status, unitId);
		// A closed interstitial also tells the callback that was given when it was shown.
		AdCallbackAdapter shown = AdLoader.showCallback;
		if (shown != null && shown != callback)
		{
			AdLoader.showCallback = null;
			shown.L(status, unitId);
		}
	}

	@Override
	public void M(int errorCode, String message)
	{
		if (callback != null) callback.M(errorCode, message);
	}

	@Override
	public void N(String unitId)
	{
		if (callback != null) callback.N(unitId);
		AdCallbackAdapter shown = AdLoader.showCallback;
		if (shown != null && shown != callback) shown.N(unitId);
	}

	@Override
	public void O(String unitId)
	{
		if (callback != null) callback.O(unitId);
	}
}
