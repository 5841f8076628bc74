/*
 * Gives the path of the app's own folder on external storage.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public final class FileStorage {

    /** The app's folder on external storage (Android/data/<package>/files), created if missing. */
    public static String getBaseDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmevia.coloringbook/files");
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned even when the folder
            // could not be made.
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
