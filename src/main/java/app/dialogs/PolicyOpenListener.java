package app.dialogs;

import android.view.View;

/**
 * A click listener on the policy link. It opens a new cancelable WebPageDialog on the policy
 * dialog's activity and leaves the policy dialog open beneath it.
 */
public final class PolicyOpenListener implements View.OnClickListener {
    public final PolicyDialog policyDialog;

    public PolicyOpenListener(PolicyDialog policyDialog) {
        this.policyDialog = policyDialog;
    }

    @Override
    public final void onClick(View view) {
        WebPageDialog webDialog = new app.dialogs.WebPageDialog(policyDialog.activity);
        webDialog.setCancelable(true);
        webDialog.show();
    }
}
