/*
 * Receives the Mobile Ads SDK initialization result and logs each adapter's status map through
 * h0_2.log with a "MediationAdMob:" prefix.
 */
package ads.mediation;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlinx.coroutines.h0_2;

public final class AdInitializationListener implements OnInitializationCompleteListener
{

	@Override
	public void onInitializationComplete(InitializationStatus status)
	{
		h0_2.log("MediationAdMob:" + status.getAdapterStatusMap());
	}
}
