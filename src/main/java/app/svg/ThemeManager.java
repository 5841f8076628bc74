/*
 * Holds three fixed themes in one shared instance and reads the stored theme from preferences,
 * falling back to the first built-in theme.
 */
package app.svg;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.paint.util.PrefsUtil;

/**
 * The theme colours offered in the settings; the chosen one is kept under p_first_color and
 * p_second_color.
 */
public final class ThemeManager {
    public static final ThemeManager instance = new ThemeManager();

    public final List<ThemeColor> themes = new ArrayList<>();

    public ThemeManager() {
        // the first is the one the paint screen uses while none is stored
        themes.add(new ThemeColor("#D8D8D8", "#F4F4F4"));
        themes.add(new ThemeColor("#FFF3E0", "#FFCC80"));
        themes.add(new ThemeColor("#E3F2FD", "#90CAF9"));
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    /** The stored theme, or the first one when none is stored. */
    public static ThemeColor getCurrentTheme(Context context) {
        String first = PrefsUtil.getString2(context, "p_first_color");
        String second = PrefsUtil.getString2(context, "p_second_color");
        // Both keys must be stored: if either is missing, the other is ignored and the default is
        // returned. A new ThemeColor is built on each call.
        if (first == null || second == null) {
            return instance.themes.get(0);
        }
        return new ThemeColor(first, second);
    }
}
