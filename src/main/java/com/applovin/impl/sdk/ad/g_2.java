package com.applovin.impl.sdk.ad;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The app's merged lambda (tag 5: a failed consent information update is only logged).
 */
public final class g_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int tag;

    public g_2(int tag) {
        this.tag = tag;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("consent", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }
}
