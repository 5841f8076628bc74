/*
 * A lazily created, process-wide holder of the theme list.
 */
package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the theme list.
 */
public class ThemesFactory {
    public static ThemesFactory instance;
    public final ArrayList<Themes> themes = new ArrayList<>();

    /**
     * Being synchronized, two threads calling first at the same moment still get a single
     * instance.
     */
    public static synchronized ThemesFactory getInstance() {
        if (instance == null) {
            instance = new ThemesFactory();
        }
        return instance;
    }

    public List<Themes> getThemes() {
        return themes;
    }

    public void setThemes(List<Themes> themes) {
        // Clears and refills in place, so a list taken earlier from getThemes also sees the new
        // themes.
        this.themes.clear();
        this.themes.addAll(themes);
    }
}
