/*
 * Click handler for a settings row: it flips the hide-coloured switch of the SettingsFragment
 * passed as target.
 */
package app.ui;

import android.view.View;
import android.widget.Switch;

import app.ui.SettingsFragment;
import com.telmevia.coloringbook.R;

/**
 * The hide-coloured row of the settings (tag 2) toggles its switch.
 */
public final class HideColoredRowListener implements View.OnClickListener {
    public final Object target;
    public final int tag;

    public HideColoredRowListener(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // Any other tag does nothing; the target must be a SettingsFragment whose view has been
        // created.
        if (tag == 2) {
            Switch hideColoredSwitch = (Switch) ((SettingsFragment) target).getView().findViewById(R.id.hide_colored_switch);
            hideColoredSwitch.setChecked(!hideColoredSwitch.isChecked());
        }
    }
}
