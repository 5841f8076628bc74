/*
 * Writes the checked state to "p_hide_colored_open", then sets FlagStore flags 1 and 2. Any code
 * that checks those flags can use them to notice that the setting changed.
 */
package app.ui;

import android.widget.CompoundButton;

import app.paint.util.FlagStore;
import app.paint.util.PrefsUtil;

public final class HideColoredSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    public HideColoredSwitchListener(SettingsFragment f) { owner = f; }
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        PrefsUtil.putBoolean(owner.getActivity(), "p_hide_colored_open", isChecked);
        FlagStore.getInstance().getClass();
        FlagStore.setFlag(1);
        FlagStore.getInstance().getClass();
        FlagStore.setFlag(2);
    }
}
