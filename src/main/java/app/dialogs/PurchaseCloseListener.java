package app.dialogs;

import android.view.View;

/**
 * A click listener that closes its PurchaseDialog. PurchaseDialog attaches it to the close image.
 */
public final class PurchaseCloseListener implements View.OnClickListener {
    public final app.dialogs.PurchaseDialog dialog;

    public PurchaseCloseListener(app.dialogs.PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
