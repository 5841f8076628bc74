/*
 * One listener class serves several callers: the tag fixed at construction picks which branch runs
 * and which type target is cast to, so a target of another type throws ClassCastException. Clicks
 * with tags 1 and 5 to 7 act on a Completed screen or a dialog, while the consent and
 * product-detail callbacks run whatever the tag. Dialog branches call the dialog's callback first
 * and only then post the dismissal.
 */
package app.actions;

import android.view.View;

import java.util.List;

import app.billing.BillingManager;
import app.dialogs.ButtonDialog;
import app.dialogs.ButtonDismissTask;
import app.dialogs.DialogDismissTask;
import app.dialogs.MessageDialog;
import app.dialogs.PercentDialog;
import app.dialogs.PercentDismissTask;
import app.paint.util.ConsentFormListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Launcher;

/**
 * Actions shared by several views and callbacks: the tag picks the action on its target.
 */
public final class ButtonAction implements View.OnClickListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        SkuDetailsResponseListener {
    public final Object target;
    public final int tag;

    public ButtonAction(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // A tag with no case here, such as 3 or 4, makes a click do nothing.
        switch (tag) {
            case 1:
                // Completed: Continue
                ((Completed) target).handler.sendEmptyMessage(Completed.WHAT_CONTINUE);
                return;
            case 5: {
                MessageDialog dialog = (MessageDialog) target;
                // Read before dismiss, which drops the callback.
                if (dialog.callback != null) {
                    dialog.callback.onCancel();
                }
                // view.post queues the dismissal on the view's thread, so it runs after this click
                // has returned.
                view.post(new DialogDismissTask(dialog));
                return;
            }
            case 6: {
                PercentDialog dialog = (PercentDialog) target;
                if (dialog.callback != null) {
                    // Unlike tags 5 and 7, the percent dialog's button confirms rather than
                    // cancels.
                    dialog.callback.onConfirm();
                }
                view.post(new PercentDismissTask(dialog));
                return;
            }
            case 7: {
                ButtonDialog dialog = (ButtonDialog) target;
                if (dialog.callback != null) {
                    dialog.callback.onCancel();
                }
                view.post(new ButtonDismissTask(dialog));
                return;
            }
            default:
        }
    }

    /** Tag 4: the consent information is up to date; the form shows only when it is required. */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        // target must be a Launcher for this cast, and a new ConsentFormListener is made for each
        // call.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Launcher) target, new ConsentFormListener());
    }

    /** Tag 3: the product details of the shop go to the billing manager. */
    @Override
    public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        ((BillingManager) target).onSkuDetailsResponse(result, list);
    }
}
