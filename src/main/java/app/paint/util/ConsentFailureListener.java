package app.paint.util;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The app's merged lambda (tag 5: a failed consent information update is only logged).
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int tag;

    public ConsentFailureListener(int tag) {
        this.tag = tag;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("consent", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }
}
