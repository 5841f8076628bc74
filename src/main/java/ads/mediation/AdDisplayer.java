/*
 * Show operations for a loaded ad; AdLoadManager's queues hold instances of this type.
 */
package ads.mediation;

import android.app.Activity;

import ads.AdLoadListener;

public interface AdDisplayer
{
	void showInterstitial(Activity activity);
	void showRewarded(Activity activity, String adUnitId, AdLoadListener listener);
}
