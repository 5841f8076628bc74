/*
 * Dispatches clicks by tag: 1 shares the artwork of a Completed screen, 2 flips the vibration
 * switch of a SettingsFragment, 3 closes a ThemeDialog, and any other tag does nothing. target
 * must have the type its tag's branch casts to.
 */
package app.actions;

import android.view.View;
import android.widget.Switch;

import app.paint.util.AnalyticsUtils;
import app.ui.SettingsFragment;
import app.ui.ThemeDialog;
import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.R;

/**
 * Click actions shared by several views: the tag picks the action on its target.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int tag;

    public ClickAction(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        switch (tag) {
            case 1: {
                // Completed: Share saves first (request 1 asks for the storage permission), then shares.
                Completed completed = (Completed) target;
                // The save runs only when the check returns true; otherwise nothing is saved on
                // this click.
                if (AnalyticsUtils.checkStoragePermission(completed, 1)) {
                    completed.saveArtwork(true);
                }
                return;
            }
            case 2: {
                // Settings: the vibration row toggles its switch, whose listener stores the pref.
                Switch vibratorSwitch = (Switch) ((SettingsFragment) target).getView().findViewById(R.id.vibrator_switch);
                // Negating the current state always changes it, so the switch's change listener
                // fires every time.
                vibratorSwitch.setChecked(!vibratorSwitch.isChecked());
                return;
            }
            case 3:
                ((ThemeDialog) target).dismiss();
                return;
            default:
        }
    }
}
