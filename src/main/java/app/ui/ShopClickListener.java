/*
 * On click, sets AppState.showingDialog, then opens a ConfirmDialog over the owner's activity
 * whose callback is an empty ShopDialogCallback wrapped in a DialogCallbackHelper.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.popup.ConfirmDialog;
import app.popup.DialogCallbackHelper;
import app.state.AppState;

public final class ShopClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public ShopClickListener(SettingsFragment fragment) { owner = fragment; }
    @Override
    public final void onClick(View view) {
        FragmentActivity activity = owner.getActivity();
        ShopDialogCallback callback = new ShopDialogCallback();
        AppState.showingDialog = true;
        new ConfirmDialog(activity, true, new DialogCallbackHelper(activity, callback)).show();
    }
}
