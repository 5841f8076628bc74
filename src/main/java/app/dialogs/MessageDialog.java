/*
 * A non-cancelable dialog that shows a given message with confirm and cancel views. Each view is
 * bound through ClickHelper to an action object that receives this dialog and a numeric code.
 * Callers set the public callback field. dismiss clears the callback and both view fields after
 * closing, so they read null afterwards.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.telmevia.coloringbook.R;
import app.actions.ConfirmAction;
import app.actions.ButtonAction;
import app.callback.ConfirmCallback;
import app.widget.ClickHelper;

public final class MessageDialog extends Dialog {
    public final String message;
    public ConfirmCallback callback;
    public TextView confirmButton;
    public TextView cancelButton;

    public MessageDialog(Activity activity, String message) {
        super(activity, R.style.DialogTheme);
        this.message = message;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        confirmButton = null;
        cancelButton = null;
        callback = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        setCancelable(false);
        // A failure here is only printed. The binding below still runs with whatever views were
        // found, which may be null.
        try {
            confirmButton = (TextView) findViewById(R.id.message_confirm);
            cancelButton = (TextView) findViewById(R.id.message_cancel);
            ((TextView) findViewById(R.id.message_text)).setText(message);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ClickHelper confirmHelper = new ClickHelper();
        TextView view = this.confirmButton;
        ConfirmAction confirmListener = new ConfirmAction(this, 4);
        confirmHelper.bind(view, confirmListener);
        ClickHelper cancelHelper = new ClickHelper();
        TextView view2 = this.cancelButton;
        ButtonAction cancelListener = new ButtonAction(this, 5);
        cancelHelper.bind(view2, cancelListener);
    }
}
