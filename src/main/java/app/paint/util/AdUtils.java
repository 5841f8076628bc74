/*
 * Decides whether a launch ad may be shown for an activity.
 */
package app.paint.util;

import android.app.Activity;

import kotlinx.coroutines.h0_2;

public final class AdUtils {

    /** No launch ad once premium is bought or when the activity is already closing. */
    public static boolean isAdBlocked(Activity activity) {
        // isFinishing is checked first, so h0_2.o0 is never consulted for a closing activity.
        return activity.isFinishing() || h0_2.o0(activity);
    }
}
