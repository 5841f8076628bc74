/*
 * A click listener for the card's action button. It opens the dialog's link URL, logs a link-click
 * event tagged with the tracking name, and closes the dialog.
 */
package app.dialogs;

import android.view.View;

import app.paint.util.AnalyticsUtils;
import app.paint.util.ShareUtils;

public final class CardLinkListener implements View.OnClickListener {
    public final app.dialogs.CardDialog dialog;

    public CardLinkListener(app.dialogs.CardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        app.dialogs.CardDialog dialog = this.dialog;
        // If opening the URL throws, the exception is printed, no event is logged and the dialog
        // stays open.
        try {
            ShareUtils.openUrl(dialog.activity, dialog.linkUrl);
            dialog.getContext();
            AnalyticsUtils.logEvent("track_link_click", dialog.trackingName);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
