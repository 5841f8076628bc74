// Stand-in for Google User Messaging Platform (UMP) UserMessagingPlatform: no consent form is required, so
// none is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform
{
	private static final ConsentInformation consentInformation = new ConsentInformation();

	public static ConsentInformation getConsentInformation(Context context)
	{
		return consentInformation;
	}

	public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener)
	{
		// Never checks whether a form is needed; dismissal always comes with a null error.
		new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
	}
}
