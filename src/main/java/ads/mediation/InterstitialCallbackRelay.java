/*
 * Sits between InterstitialLoadCallback and the caller's callback and forwards all four events
 * unchanged. On a successful load it first adds its holder to the manager's interstitialQueue. The
 * ad is therefore already available for showing when the caller hears of the load.
 */
package ads.mediation;

public final class InterstitialCallbackRelay extends AdCallbackAdapter
{
	public final AdCallbackAdapter callback;
	public final AdDisplayer ad;
	public final AdLoadManager manager;

	public InterstitialCallbackRelay(AdLoadManager manager, AdCallbackAdapter callback, MediationAdHolder ad)
	{
		this.manager = manager;
		this.callback = callback;
		this.ad = ad;
	}

	@Override
	public void onAdClosed(int status, String message)
	{
		callback.onAdClosed(status, message);
	}

	@Override
	public void onAdFailed(int errorCode, String error)
	{
		callback.onAdFailed(errorCode, error);
	}

	@Override
	public void onAdShown(String message)
	{
		callback.onAdShown(message);
	}

	@Override
	public void onAdLoaded(String message)
	{
		manager.interstitialQueue.add(ad); // 加载成功后放入队列
		callback.onAdLoaded(message);
	}
}
