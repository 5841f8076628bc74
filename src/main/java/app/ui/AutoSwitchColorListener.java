/*
 * Writes the checked state to preference "p_auto_switch_color" each time the switch toggles, using
 * the owning fragment's activity as the context.
 */
package app.ui;

import android.widget.CompoundButton;

import app.paint.util.PrefsUtil;

public final class AutoSwitchColorListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public AutoSwitchColorListener(SettingsFragment f) { owner = f; }
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        PrefsUtil.putBoolean(owner.getActivity(), "p_auto_switch_color", isChecked);
    }
}
