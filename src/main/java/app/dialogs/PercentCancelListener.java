/*
 * Handles clicks on PercentDialog's negative button. With tag 3 it tells the dialog's callback
 * about the cancel and then dismisses the dialog; any other tag does nothing.
 */
package app.dialogs;

import android.view.View;

import app.dialogs.PercentDialog;
import app.dialogs.PercentDismissTask;

/**
 * The negative button of PercentDialog (tag 3).
 */
public final class PercentCancelListener implements View.OnClickListener {
    public final Object target;
    public final int tag;

    public PercentCancelListener(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        if (tag == 3) {
            PercentDialog dialog = (PercentDialog) target;
            // Read before dismiss, which drops the callback.
            if (dialog.callback != null) {
                dialog.callback.onCancel();
            }
            // The dismiss is posted to the view's queue, so it runs after this click has finished
            // being handled, not inside it.
            view.post(new PercentDismissTask(dialog));
        }
    }
}
