/*
 * Stores each change of the switch as a boolean preference under "sp:sound:eff", using the owning
 * settings page's activity as the context.
 */
package app.ui;

import android.widget.CompoundButton;

import app.paint.util.PrefsUtil;

public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public SoundSwitchListener(SettingsFragment f) { owner = f; }
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean z) {
        PrefsUtil.putBoolean(owner.getActivity(), "sp:sound:eff", z);
    }
}
