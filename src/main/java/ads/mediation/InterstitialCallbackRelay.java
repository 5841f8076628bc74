package ads.mediation;

/**
 * Forwards every event unchanged; a successful load also queues the ad.
 */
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
	public void L(int status, String message)
	{
		callback.L(status, message);
	}

	@Override
	public void M(int errorCode, String error)
	{
		callback.M(errorCode, error);
	}

	@Override
	public void N(String message)
	{
		callback.N(message);
	}

	@Override
	public void O(String message)
	{
		// Queued before notifying, so the callback already finds it in the queue.
		manager.interstitialQueue.add(ad); // 加载成功后放入队列
		callback.O(message);
	}
}
