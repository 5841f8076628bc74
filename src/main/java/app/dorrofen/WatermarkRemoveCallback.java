/*
 * Reacts to the closing of the rewarded ad shown from the watermark badge. A successful close
 * removes the watermark for the dialog's item, both now and in later openings.
 */
package app.dorrofen;

import ads.mediation.AdCallbackAdapter;

import android.view.View;

import app.paint.util.AnalyticsUtils;
import app.paint.util.PrefsUtil;

public final class WatermarkRemoveCallback extends AdCallbackAdapter {
    public final DorroFenDialog owner;

    public WatermarkRemoveCallback(DorroFenDialog dorroFenDialog) {
        this.owner = dorroFenDialog;
    }

    @Override
    public final void onAdClosed(int status, String message) {
        // Only status 1 counts; other statuses leave the watermark on. Setting forceRegenerate
        // makes the next save rebuild the image and video without it.
        if (status == 1) {
            DorroFenDialog dorroFenDialog = this.owner;
            PrefsUtil.putBoolean(dorroFenDialog.activity, dorroFenDialog.itemId + "_watermark", false);
            dorroFenDialog.watermarkEnabled = false;
            dorroFenDialog.forceRegenerate = true;
            dorroFenDialog.watermarkView.setVisibility(View.GONE);
            AnalyticsUtils.logEvent("watermark_remove_success", dorroFenDialog.itemId);
        }
    }
}
