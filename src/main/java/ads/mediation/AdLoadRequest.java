/*
 * Carries the activity, ad unit id and result callback for one load message handled by
 * AdLoadManager.
 */
package ads.mediation;

import android.app.Activity;

public final class AdLoadRequest
{
	public Activity activity;
	public String adUnitId;
	public AdCallbackAdapter callback;
	public AdLoadRequest(Activity activity, AdCallbackAdapter callback, String adUnitId)
	{
		this.activity = activity;
		this.adUnitId = adUnitId;
		this.callback = callback;
	}
}
