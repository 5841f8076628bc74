/*
 * Opens a ThemeDialog for the tapped theme and logs a "theme_click" event with its id, but only
 * when the owning ThemeListAdapter has a themeClickListener set.
 */
package app.coloring.ui2;

import android.view.View;

import app.paint.util.AnalyticsUtils;

import com.telmevia.coloringbook.item.Themes;

import app.ui.ThemeDialog;
import app.ui.ThemesFragment;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeListAdapter.ThemeViewHolder owner;
    public final Themes theme;

    public ThemeClickListener(ThemeListAdapter.ThemeViewHolder owner, Themes theme) {
        this.owner = owner;
        this.theme = theme;
    }

    @Override
    public final void onClick(View v) {
        ThemeListAdapter.OnThemeClickListener onItemClickListener = this.owner.adapter.themeClickListener;
        if (onItemClickListener != null) {
            AnalyticsUtils.logEvent("theme_click", theme.getId());
            // The listener is cast to ThemesFragment to reach its fragment's activity; any other
            // listener type throws ClassCastException.
            new ThemeDialog(((ThemesFragment) onItemClickListener).fragment.getActivity(), theme).show();
        }
    }
}
