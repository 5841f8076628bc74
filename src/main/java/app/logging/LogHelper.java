/*
 * Writes warnings to the Android log under one fixed tag.
 */
package app.logging;

import android.util.Log;

public final class LogHelper {

    public static void warn(String message) {
        Log.w("ColoringBook", message);
    }
}
