/*
 * On each click, opens a new PurchaseDialog over the owning settings fragment's activity;
 * SettingsFragment attaches it to the premium badge.
 */
package app.ui;

import android.view.View;

import app.dialogs.PurchaseDialog;

public final class InfoClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public InfoClickListener(SettingsFragment fragment) { owner = fragment; }
    @Override
    public final void onClick(View view) {
        new PurchaseDialog(owner.getActivity()).show();
    }
}
