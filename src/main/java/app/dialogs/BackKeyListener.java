/*
 * Key listener for ExitDialog that treats the back key as a request to leave: on release it closes
 * the dialog and finishes the host activity.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ExitDialog exitDialog;

    public BackKeyListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so the press itself does nothing.
        ExitDialog exitDialog = this.exitDialog;
        // Back key released: close the dialog and leave the activity
        if (keyCode == 4 && event.getAction() == 1) {
            dialog.dismiss();
            exitDialog.activity.finish();
        }
        // Returning true for every key consumes all key events, so the dialog's default back
        // handling never runs.
        return true;

    }
}
