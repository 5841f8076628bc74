/*
 * Ad callback for the rewarded ad: close code 1 completes the RewardDialog's reward, and any other
 * code reports -1, so nothing is sent to the play area.
 */
package app.dialogs;

import ads.mediation.AdCallbackAdapter;

public final class RewardWatchCallback extends AdCallbackAdapter {
    public final RewardDialog dialog;

    public RewardWatchCallback(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed(int code, String id) {
        if (code == 1) {
            dialog.onRewardResult(1, true);
        } else {
            dialog.onRewardResult(-1, false);
        }
    }
}
