/*
 * A click listener for the policy accept button. It logs the confirm event, stores 1 under the
 * privacy-shown preference key for the activity, and closes the dialog.
 */
package app.dialogs;

import android.view.View;

import app.paint.util.AnalyticsUtils;
import app.paint.util.PrefsUtil;

public final class PolicyConfirmListener implements View.OnClickListener {
    public final PolicyDialog policyDialog;

    public PolicyConfirmListener(PolicyDialog policyDialog) {
        this.policyDialog = policyDialog;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsUtils.logEvent("policy_page_confirm");
        PolicyDialog policyDialog = this.policyDialog;
        PrefsUtil.putInt(policyDialog.activity, 1, "sp:privacy:show");
        policyDialog.dismiss();
    }
}
