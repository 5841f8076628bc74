/*
 * Immutable pair of colour strings, built from the defaults or from stored preferences.
 */
package app.svg;

/**
 * A two-colour theme of the paint screen, as "#RRGGBB" strings.
 */
public final class ThemeColor {
    public final String firstColor;
    public final String secondColor;

    public ThemeColor(String firstColor, String secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }
}
