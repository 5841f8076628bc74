/*
 * Ad callback bound to a PromoDialog: a close with result code 1 marks the dialog accepted and
 * dismisses it, and each shown ad logs a video impression with its ecpm.
 */
package app.dialogs;

import ads.mediation.AdCallbackAdapter;
import app.paint.util.AnalyticsUtils;

public final class InterstitialAdCallback extends AdCallbackAdapter {
    public final PromoDialog dialog;

    public InterstitialAdCallback(PromoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed(int resultCode, String ecpm) {
        if (resultCode == 1) {
            dialog.accepted = true;
            dialog.dismiss();
        }
    }

    @Override
    public void onAdShown(String ecpm) {
        AnalyticsUtils.logEvent("video_impression", ecpm);
    }
}
