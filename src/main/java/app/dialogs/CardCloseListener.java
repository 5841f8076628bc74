/*
 * A click listener that closes its CardDialog. CardDialog attaches it to the timer view.
 */
package app.dialogs;

import android.view.View;

public final class CardCloseListener implements View.OnClickListener {
    public final app.dialogs.CardDialog dialog;

    public CardCloseListener(app.dialogs.CardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
