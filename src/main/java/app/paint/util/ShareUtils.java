/*
 * Opens links in other apps through ACTION_VIEW intents.
 */
package app.paint.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class ShareUtils {

    /** Opens the store page of the app, in the browser when no store app answers. */
    public static void openAppPage(Activity activity, String packageName) {
        try {
            openUrl(activity, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Activity activity, String url) {
        // startActivity throws ActivityNotFoundException when no app can view the URI; this method
        // does not catch it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
