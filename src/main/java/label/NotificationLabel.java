/*
 * Maps a push tag name to a fixed text colour, and gives every tag the launcher icon. Any name
 * other than the three time-of-day names gets the dark default.
 */
package label;

import com.telmevia.coloringbook.R;

/**
 * The style of a push notification by its time-of-day name ("morning", "afternoon", "night") or
 * any other push tag: text colour (hex without '#') and icon.
 */
public final class NotificationLabel {
    public final String name;
    public final String colorHex;
    public final int iconRes;

    public NotificationLabel(String name) {
        this.name = name;
        // Calling equals on the literal means a null name never throws; it falls through to the
        // default colour 212121.
        if ("morning".equals(name)) {
            colorHex = "F57C00";
        } else if ("afternoon".equals(name)) {
            colorHex = "E85D3F";
        } else if ("night".equals(name)) {
            colorHex = "3949AB";
        } else {
            colorHex = "212121";
        }
        // The icon does not depend on the name, so only colorHex varies between labels.
        iconRes = R.mipmap.ic_launcher;
    }
}
