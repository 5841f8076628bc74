/*
 * Its onDone does nothing, so closing the shop dialog triggers no follow-up action.
 */
package app.ui;

import app.popup.DialogListener;

public final class ShopDialogCallback implements DialogListener.Callback {
    @Override
    public final void onDone() { }
}
