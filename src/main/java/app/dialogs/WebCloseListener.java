package app.dialogs;

import android.view.View;

/**
 * A click listener that closes its WebPageDialog. WebPageDialog attaches it to its close view.
 */
public final class WebCloseListener implements View.OnClickListener {
    public final app.dialogs.WebPageDialog dialog;

    public WebCloseListener(app.dialogs.WebPageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
