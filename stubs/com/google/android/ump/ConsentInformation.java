// Stand-in for Google User Messaging Platform (UMP) ConsentInformation: the update succeeds on the main
// looper and no consent form is required.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation
{
	public interface OnConsentInfoUpdateSuccessListener
	{
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener
	{
		void onConsentInfoUpdateFailure(FormError formError);
	}

	public static final class ConsentStatus
	{
		public static final int UNKNOWN = 0;
		public static final int NOT_REQUIRED = 1;
		public static final int REQUIRED = 2;
		public static final int OBTAINED = 3;
	}

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
		final OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure)
	{
		new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
	}

	public int getConsentStatus()
	{
		return ConsentStatus.NOT_REQUIRED;
	}

	public boolean isConsentFormAvailable()
	{
		return false;
	}

	public boolean canRequestAds()
	{
		return true;
	}
}
