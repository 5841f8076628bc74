// Stand-in for Google User Messaging Platform (UMP) ConsentForm (only its dismiss listener).
package com.google.android.ump;

public interface ConsentForm
{
	interface OnConsentFormDismissedListener
	{
		void onConsentFormDismissed(FormError formError);
	}
}
