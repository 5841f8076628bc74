package ads.mediation;

/**
 * Base of every ad listener. The ad engine in this package reports through these four events.
 */
public abstract class AdEventListener
{
	/**
	 * The ad was closed: status 1 when a rewarded ad earned its reward (or an interstitial was
	 * dismissed), -1 when it did not.
	 */
	public abstract void onAdClosed(int status, String unitId);

	/**
	 * Loading or showing failed; errorCode is -1.
	 */
	public abstract void onAdFailed(int errorCode, String message);

	/**
	 * The ad was shown (rewarded) or made an impression (interstitial).
	 */
	public abstract void onAdShown(String unitId);

	/**
	 * The ad loaded and is queued.
	 */
	public abstract void onAdLoaded(String unitId);
}
