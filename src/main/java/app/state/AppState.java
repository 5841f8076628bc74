/*
 * Static fields that every screen reads and writes directly, with no locking.
 */
package app.state;

/**
 * Process-wide state filled at start (GameApp.onCreate) and read by the screens.
 */
public final class AppState {
    public static int sdkVersion;
    public static int versionCode;
    public static int dimensionPx;
    public static boolean debuggable;
    public static int logLevel;
    /** Spacing of the step items in the "All" category; Random.nextInt needs at least 1. */
    public static int stepSize = 1;
    /** A banner is shown at the bottom of PlayArea. */
    public static boolean hasBanner;
    /**
     * Cleared by DialogCallbackHelper.onClose when the shop closes.
     */
    public static boolean showingDialog;
    /** Corner radius of the My Arts thumbnails, px. */
    public static int cornerRadius = 8;

    /**
     * Whether the time-lapse video is exported with the picture. Off unless the system property
     * "coloringbook.video" is "true".
     */
    public static boolean isPrepared() {
        // Boolean.getBoolean reads a system property, not an app setting. Missing text or anything
        // other than "true", in any case, gives false.
        return Boolean.getBoolean("coloringbook.video");
    }
}
