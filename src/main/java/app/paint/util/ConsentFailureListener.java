/*
 * Logs a failed UMP consent-information update as a warning tagged "consent" and does nothing
 * more.
 */
package app.paint.util;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * A failed consent information update (tag 5) is only logged.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int tag;

    public ConsentFailureListener(int tag) {
        this.tag = tag;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Logged as "code: message", e.g. code 2 with message "timeout" gives "2: timeout".
        Log.w("consent", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }
}
