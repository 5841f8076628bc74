/*
 * Holds a shared notification builder and reads the display width.
 */
package app.display;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class ScreenUtils {

    /** The last social notification builder, reused when a reply re-posts it. */
    public static NotificationCompat.Builder notificationBuilder;

    // 屏幕宽度(像素)
    public static int getScreenWidth(Context context) {
        // The width is read from the context's resources on every call and never cached.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
