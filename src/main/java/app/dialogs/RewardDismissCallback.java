/*
 * Ad callback for the skip interstitial: closing the ad, with any code, finishes the RewardDialog
 * as a skip.
 */
package app.dialogs;

import ads.mediation.AdCallbackAdapter;

public final class RewardDismissCallback extends AdCallbackAdapter {
    public final RewardDialog dialog;

    public RewardDismissCallback(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed(int code, String id) {
        dialog.onRewardResult(1, false);
    }
}
