/*
 * The tag picks the branch: clicks with tags 4 and 5 confirm a MessageDialog or ButtonDialog, tag
 * 6 closes a PromoDialog, the load callback serves a DorroFenDialog and the messaging success
 * callback does nothing. target must have the type its branch casts to.
 */
package app.actions;

import android.view.View;

import app.callback.ConfirmCallback;
import app.dialogs.ButtonDialog;
import app.dialogs.ButtonDismissTask;
import app.dialogs.DialogDismissTask;
import app.dialogs.MessageDialog;
import app.dialogs.PromoDialog;
import app.dorrofen.DorroFenDialog;
import app.loading.LoadListener;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Actions shared by several views and callbacks: the tag picks the action on its target.
 */
public final class ConfirmAction implements View.OnClickListener, LoadListener, OnSuccessListener<CloudMessage> {
    public final Object target;
    public final int tag;

    public ConfirmAction(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // Other tags, including 3, make a click do nothing.
        switch (tag) {
            case 4: {
                MessageDialog dialog = (MessageDialog) target;
                // Read before dismiss, which drops the callback.
                ConfirmCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
                // The dismissal is posted to the view's queue, so it runs after the callback above
                // has returned.
                view.post(new DialogDismissTask(dialog));
                return;
            }
            case 5: {
                ButtonDialog dialog = (ButtonDialog) target;
                ConfirmCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
                view.post(new ButtonDismissTask(dialog));
                return;
            }
            case 6:
                // Promo declined: closes without a result.
                ((PromoDialog) target).dismiss();
                return;
            default:
        }
    }

    /** Tag 3: the artwork of a DorroFenDialog is loaded (-1: the stream failed, load again). */
    @Override
    public final void onLoadComplete(int code) {
        DorroFenDialog dialog = (DorroFenDialog) target;
        // Code -1 calls loadImage again; any other code counts as a finished load.
        if (code == -1) {
            dialog.loadImage();
            return;
        }
        // A dialog without a handler gets no messages, and the load ends here.
        if (dialog.handler != null) {
            // 6002 is sent before 6001 on the same handler, so it is handled first.
            dialog.handler.sendEmptyMessage(6002);
            // 6001 follows only while watermarkEnabled is set.
            if (dialog.watermarkEnabled) {
                dialog.handler.sendEmptyMessage(6001);
            }
        }
    }

    /** Tag 15 (TaskRunnable 15): FirebaseMessaging's proxied notification; the stand-in SDK hands over none. */
    @Override
    public final void onSuccess(CloudMessage message) {
    }
}
