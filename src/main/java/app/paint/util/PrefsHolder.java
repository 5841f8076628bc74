/*
 * Holds one SharedPreferences reference in a static field shared across the process.
 */
package app.paint.util;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public static SharedPreferences preferences;
}
