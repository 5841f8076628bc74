/*
 * Called when a UMP consent form is dismissed; on an error it formats the error code and message
 * into a string.
 */
package app.paint.util;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            String.format("%s: %s", formError.getErrorCode(), formError.getMessage());
        }
    }
}
