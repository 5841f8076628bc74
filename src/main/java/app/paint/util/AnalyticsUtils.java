/*
 * Static helpers that the screens share. None of them keeps state except lastClickTime, which
 * callers read and write themselves. Events go only to the Android log, while trackState reaches
 * other screens through the default EventBus. Failures when reading the version or an asset bitmap
 * are caught and turned into an empty or null result, so callers must check for those.
 */
package app.paint.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.repository.ArtRepository;

import com.telmevia.coloringbook.item.DataResponseEvent;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import kotlinx.coroutines.h0_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Event logging (to the log, tag "Analytics") and the small helpers the screens share.
 */
public final class AnalyticsUtils {
    private static final String TAG = "Analytics";

    /** Time of the last accepted click, for the one-second guard of ThemeMoreClickListener. */
    public static long lastClickTime;

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(String event, String value) {
        Log.i(TAG, event + ": " + value);
    }

    public static void logErrorCode(int code) {
        // The code is logged as one event: code 7 gives "unexpected: error code 7".
        logEvent("unexpected", "error code " + code);
    }

    /** Posts DataResponseEvent(state) so the subscribers act on it (4 save, 5 save and share). */
    public static void trackState(int state) {
        // The event carries a null payload, so subscribers act on the state number alone.
        EventBus.getDefault().post(new DataResponseEvent(state, null));
    }

    /**
     * True when the gallery can be written: from API 29 no permission is needed, below it
     * WRITE_EXTERNAL_STORAGE must be granted. Otherwise it is requested with requestCode and the
     * answer comes to the activity's onRequestPermissionsResult.
     */
    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        // From API 29 no check is made and true comes back at once; below that, a permission
        // already granted also returns true at once.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous. False only means the user is being asked, and the caller
        // must continue from onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    /** Forgets an artwork: its saved progress and its files. */
    public static void clearArt(Activity activity, String itemId) {
        // The database record is removed first. The result of each File.delete is ignored, so a
        // file that does not exist is not an error.
        ArtRepository.delete(itemId);
        new File(h0_2.svgPath(activity, itemId)).delete();
        new File(h0_2.previewPath(activity, itemId)).delete();
        new File(h0_2.imagePath(activity, itemId)).delete();
        new File(h0_2.videoPath(activity, itemId)).delete();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A package info that cannot be read gives empty text instead of an exception.
            return "";
        }
    }

    public static boolean checkDebuggable(Context context) {
        // Reads the debuggable flag from the application flags of the running build.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A tablet (large screen). */
    public static boolean isLargeScreen(Context context) {
        // The masked size class is compared by its order, so LARGE and XLARGE both count as large
        // while SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A bitmap from the assets, or null when it cannot be read. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            // decodeStream also returns null for data that is not an image, so null covers both an
            // unreadable asset and an undecodable one.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on success and on failure; closeQuietly accepts the null left behind when
            // open throws.
            FileUtils.closeQuietly(in);
        }
    }

    public static String errorMessage(Throwable throwable) {
        // Gives the class name and the message, for example "java.io.IOException: disk full"; when
        // the throwable has no message, that part reads "null".
        return throwable.getClass().getName() + ": " + throwable.getMessage();
    }

    public static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // Prints the full trace, causes included, into memory instead of to the log.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
