/*
 * No-op base for AdEventListener, so subclasses override only the events they need.
 */
package ads.mediation;


public class AdCallbackAdapter extends AdEventListener
{
	@Override
	public void onAdClosed(int status, String message)
	{

	}

	@Override
	public void onAdFailed(int errorCode, String error)
	{

	}

	@Override
	public void onAdShown(String message)
	{

	}

	@Override
	public void onAdLoaded(String message)
	{

	}
}
