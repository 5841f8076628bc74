package androidx.datastore.preferences.protobuf;

/**
 * Base of every ad listener (the shrinker moved it into this package). The ad engine in
 * ads/mediation reports through these four events.
 */
public abstract class n_2
{
	/**
	 * The ad was closed: status 1 when a rewarded ad earned its reward (or an interstitial was
	 * dismissed), -1 when it did not.
	 */
	public abstract void L(int status, String unitId);

	/**
	 * Loading or showing failed; errorCode is -1.
	 */
	public abstract void M(int errorCode, String message);

	/**
	 * The ad was shown (rewarded) or made an impression (interstitial).
	 */
	public abstract void N(String unitId);

	/**
	 * The ad loaded and is queued.
	 */
	public abstract void O(String unitId);
}
