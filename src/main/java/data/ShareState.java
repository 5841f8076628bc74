/*
 * A process-wide static flag; it keeps its value until the next assignment.
 */
package data;

/**
 * What the last share was: true for the app's own link, false for a picture.
 */
public final class ShareState {
    public static boolean isAppShare;
}
