/*
 * Keeps the app's shared static state and small helpers: four mutable ad unit ids, a premium flag
 * stored through PrefsUtil, the file paths for one picture's saved files, a date key and
 * colour-conversion tables. The unit fields start with built-in values. applyConfigAdUnits
 * replaces three of them from AppConfig at the moment it is called, so it only has an effect once
 * AppConfig holds its values. Callers and tests read and assign these fields directly. The path
 * helpers all build names from an itemId under the app's files directory, so one id maps to a
 * fixed set of files.
 */
package kotlinx.coroutines;

import android.content.Context;
import android.util.Log;

import com.telmevia.coloringbook.item.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.paint.util.PrefsUtil;

/**
 * The app.s static helpers: premium state, artwork file paths, the date key, the ad units
 * and the colour-science constants of color.hct.Cam16.
 */
public final class h0_2 {

    /** Interstitial unit loaded at launch. */
    public static String interstitialEnterUnit = "ca-app-pub-0000000000000000/0000000001";
    /** Interstitial unit shown after a picture. */
    public static String interstitialExitUnit = "ca-app-pub-0000000000000000/0000000002";
    /** Rewarded unit for locked pictures and the watermark. */
    public static String rewardedUnit = "ca-app-pub-0000000000000000/0000000003";
    /** Rewarded unit for the progress reward. */
    public static String progressRewardUnit = "ca-app-pub-0000000000000000/0000000004";

    /** sRGB to XYZ. */
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    /** XYZ to CAM16 RGB. */
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    /** CAM16 RGB to XYZ. */
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    /** Premium: the removal of ads was bought. */
    public static boolean o0(Context context) {
        // A missing key reads as false, so a fresh install is not premium until G0 has written the
        // flag.
        return PrefsUtil.getBoolean2(context, "p_is_premium", false);
    }

    /**
     * Only ever writes true; nothing in this class clears the flag, so once set, o0 keeps
     * returning true.
     */
    public static void G0(Context context) {
        PrefsUtil.putBoolean(context, "p_is_premium", true);
    }

    /** Takes the ad units from the loaded AppConfig; an empty value keeps the current unit. */
    public static void applyConfigAdUnits() {
        AppConfig config = AppConfig.getIns();
        // Null and empty are both treated as "not configured" and leave the current unit in place.
        // Each getter is called again for the assignment, so the value is read twice.
        if (config.getAdInterEnter() != null && !config.getAdInterEnter().isEmpty()) {
            interstitialEnterUnit = config.getAdInterEnter();
        }
        if (config.getAdInterExit() != null && !config.getAdInterExit().isEmpty()) {
            interstitialExitUnit = config.getAdInterExit();
        }
        if (config.getAdReward() != null && !config.getAdReward().isEmpty()) {
            rewardedUnit = config.getAdReward();
        }
    }

    public static void log(String message) {
        Log.d("ColoringBook", message);
    }

    /** Today as "yyyy:MM:dd", the value kept under "sp:year:month:day". */
    public static String today() {
        // Locale.US keeps the digits ASCII on any device locale. The pattern gives a four-digit
        // year and two-digit month and day, separated by colons. A new formatter is made per call,
        // so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy:MM:dd", Locale.US).format(new Date());
    }

    /** The painted picture at full size, decoded for a gallery save. */
    public static String imagePath(Context context, String itemId) {
        // The four path helpers differ only in suffix, so itemId "7" maps to 7.png, 7.svg,
        // 7_preview.png and 7_temp.mp4, all in getFilesDir(). An itemId containing a separator
        // would point into a subdirectory.
        return new File(context.getFilesDir(), itemId + ".png").getPath();
    }

    /** The picture's SVG as saved with its progress. */
    public static String svgPath(Context context, String itemId) {
        return new File(context.getFilesDir(), itemId + ".svg").getPath();
    }

    /** The preview image shown in lists and dialogs. */
    public static String previewPath(Context context, String itemId) {
        return new File(context.getFilesDir(), itemId + "_preview.png").getPath();
    }

    /** The exported time-lapse video before it is copied to the gallery. */
    public static String videoPath(Context context, String itemId) {
        return new File(context.getFilesDir(), itemId + "_temp.mp4").getPath();
    }

    /** An sRGB component 0..255 linearised to 0..100. */
    public static float linearized(int component) {
        // Worked example: component 10 gives 0.03922, which is at or below 0.04045, so the linear
        // branch returns 0.03922 / 12.92 * 100 ≈ 0.3035. Component 11 gives 0.04314 and takes the
        // power branch. Component 255 gives 1.0, and (1.055 / 1.055)^2.4 * 100 = 100.
        float normalized = component / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        // Math.pow works in double, and the cast narrows the result back to float before scaling.
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }
}
