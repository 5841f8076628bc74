/*
 * Writes the checked state to "p_vibrator_open" on every toggle; SettingsFragment reads the same
 * key, defaulting to true, to set the switch when the screen is built.
 */
package app.ui;

import android.widget.CompoundButton;

import app.paint.util.PrefsUtil;

public final class VibratorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public VibratorSwitchListener(SettingsFragment f) { owner = f; }
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        PrefsUtil.putBoolean(owner.getActivity(), "p_vibrator_open", isChecked);
    }
}
