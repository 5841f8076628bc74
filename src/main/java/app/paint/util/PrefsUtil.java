/*
 * Reads and writes the app's preferences file through getPrefs, which caches one SharedPreferences
 * object per file name in prefsCache. Every setter commits synchronously.
 */
package app.paint.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public final class PrefsUtil {

    public static final HashMap<String, SharedPreferences> prefsCache = new HashMap<>();

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences result = null;
        if (!TextUtils.isEmpty(null)) {
            synchronized (prefsCache) {
                result = prefsCache.get(null);
                if (result == null) {
                    result = context.getSharedPreferences((String)null, 0);
                    prefsCache.put(null, result);
                }
            }
        } else {
            // The lock makes look-up and insert one step, so concurrent callers share a single
            // instance per name.
            synchronized (prefsCache) {
                // For example, package a.b gives the file a.b_preference; mode 0 is MODE_PRIVATE.
                String prefsName = context.getPackageName() + "_preference";
                result = prefsCache.get(prefsName);
                if (result == null) {
                    result = context.getSharedPreferences(prefsName, 0);
                    prefsCache.put(prefsName, result);
                }
            }
        }
        return result;
    }

    public static String getString2(Context context, String key) {
        // Returns null when the key is absent.
        return getPrefs(context).getString(key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        // commit writes to disk on the calling thread before returning; its success flag is
        // ignored.
        editor.commit();
    }

    /**
     * Takes the value before the key, unlike the other setters.
     */
    public static void putInt(ContextWrapper context, int value, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
