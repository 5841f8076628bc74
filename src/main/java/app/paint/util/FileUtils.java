/*
 * File helpers built on one loop, readBytes, which drains a stream into memory in 4 KB chunks.
 * Each public method opens its own stream and closes it in finally through closeQuietly, so
 * readBytes never closes anything. Failures never throw: readers return null and writers only
 * print the stack trace. Callers therefore cannot tell a failed save or copy from a good one.
 */
package app.paint.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    /** The whole file in memory, or null when it cannot be read. */
    public static ByteArrayInputStream openStream(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            // The file is read to its end before it is closed, so the returned stream no longer
            // depends on the file and must fit in memory.
            return new ByteArrayInputStream(readBytes(in));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** A file of the app's internal storage as text, or null when it is missing. */
    public static String readFile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.openFileInput(name);
            // The bytes are decoded as UTF-8, the same charset saveFile writes with.
            return new String(readBytes(in), "UTF-8");
        } catch (Exception e) {
            // No stack trace is printed here, because a missing file is an expected answer.
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void saveFile(Context context, String name, String content) {
        OutputStream out = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name instead of appending to it.
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /** An asset as text, or null when it cannot be read. */
    public static String readAsset(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return new String(readBytes(in), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Copies the exported video to the gallery as GalleryUtils.getVideoPath(itemId): through
     * MediaStore from API 29, as a file below that.
     */
    public static void copyVideo(Context context, String sourcePath, String itemId) {
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the MediaStore path does all the work, so the file copy below never runs
            // there.
            GalleryUtils.insertVideoToGallery(context, sourcePath, itemId);
            return;
        }
        String videoPath = GalleryUtils.getVideoPath(itemId);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourcePath);
            out = new FileOutputStream(videoPath);
            byte[] buffer = new byte[4096];
            int read;
            // The loop copies in 4 KB chunks; read returns -1 only at the end of the source.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // The scan request asks the media scanner to index the new file, so it appears in the
            // gallery.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(videoPath))));
        } catch (Exception e) {
            // The failure is only printed, and the caller carries on as if the copy had worked.
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is accepted, so callers can close in finally even when opening the stream failed.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads until read returns -1 and leaves the stream open for the caller to close; the whole
     * content is held in memory.
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
