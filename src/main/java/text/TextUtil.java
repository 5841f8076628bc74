/*
 * Joins any number of objects into one string by appending each one in order to a StringBuilder.
 * of returns the builder so callers can keep appending, and concat returns the finished string.
 */
package text;

/**
 * String joining as the compiler's string concatenation does it: null parts read "null".
 */
public final class TextUtil {

    public static String concat(Object... parts) {
        // For example, concat("a", null, 3) gives "anull3", and concat() with no parts gives "".
        return of(parts).toString();
    }

    public static StringBuilder of(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) goes through String.valueOf, which is why a null part becomes the
            // text "null" instead of throwing.
            builder.append(part);
        }
        return builder;
    }
}
