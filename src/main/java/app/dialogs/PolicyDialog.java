/*
 * A full-screen, non-cancelable privacy policy dialog. The constructor sets the layout and centres
 * the window, so the views already exist when onCreate runs. onCreate hides the cancel view,
 * labels the action button, makes the policy link open a WebPageDialog, and wires the accept
 * button to PolicyConfirmListener. Half a second later the accept button starts pulsing. Showing
 * the dialog logs an entry event.
 */
package app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.telmevia.coloringbook.R;
import app.paint.util.AnalyticsUtils;

public final class PolicyDialog extends BaseDialog {
    public final Activity activity;

    public PolicyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_policy);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // Gravity 17 is Gravity.CENTER.
        attributes.gravity = 17;
        this.getWindow().setAttributes(attributes);
        this.setCancelable(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window fills the screen.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Any missing view stops the rest of this wiring. The error is printed and the dialog
        // still shows.
        try {
            this.findViewById(R.id.policy_cancel).setVisibility(View.GONE);
            ((TextView)this.findViewById(R.id.action_text)).setText(R.string.accept);
            ((TextView)this.findViewById(R.id.policy_link)).setOnClickListener(new PolicyOpenListener(this));
            View raw = this.findViewById(R.id.action_button);
            View action = raw;

            View actionbtn = action;
            actionbtn.setOnClickListener(new PolicyConfirmListener(this));
            // Start the pulse on the confirm button shortly after the dialog opens
            new Handler().postDelayed(new ViewDelayTask(actionbtn), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void show() {
        super.show();
        AnalyticsUtils.logEvent("policy_page_enter");
    }
}
