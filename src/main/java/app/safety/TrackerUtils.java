/*
 * Guards analytics calls with one flag shared across the whole process.
 */
package app.safety;

import android.util.Log;

import app.tracking.EventTracker;

/**
 * Keeps a failing tracker from stopping the app: after one failure it is disabled.
 */
public final class TrackerUtils {
    private static boolean failed;

    public static boolean isDisabled(EventTracker tracker) {
        // The flag is shared, so after one failure this returns true for every tracker, and no
        // shown code resets it.
        return failed;
    }

    public static void handleError(EventTracker tracker, Throwable throwable) {
        failed = true;
        Log.w("Analytics", "tracker disabled", throwable);
    }
}
