/*
 * Makes a prefix for gallery file names from the current time.
 */
package app.paint.util;

public final class NamePrefixProvider {

    /** A prefix that makes a gallery display name unique: the current time in ms and "_". */
    public static String getPrefix() {
        // Two calls within the same millisecond give the same prefix.
        return System.currentTimeMillis() + "_";
    }
}
