/*
 * Wraps the fragment given at construction, so the themes list adapter can report clicks to an
 * object that can reach that fragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.coloring.ui2.ThemeListAdapter;

/**
 * The themes page's click target: holds the page whose activity shows the ThemeDialog.
 */
public final class ThemesFragment implements ThemeListAdapter.OnThemeClickListener {
    public final Fragment fragment;

    public ThemesFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
