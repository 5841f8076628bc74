/*
 * Saves artwork images and video files into the device gallery and finds existing gallery entries
 * by display name. saveArtwork decodes the stored image and hands it to saveBitmap, which
 * optionally stamps a logo in the bottom-right corner through overlayBitmap. It then records the
 * save path on the task's DorroFen record and asks the media scanner to index the file. On API 29
 * and later, images and videos go through MediaStore into DCIM/Celebrity Paint by Number, with
 * findMediaUri checking display names first; older releases write straight to the given path. Both
 * path builders strip a type prefix from the name and prepend BiblePaint_.
 */
package app.paint.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.repository.ArtRepository;
import text.TextUtil;
import db.AppData;

import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.orm.DorroFen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlinx.coroutines.h0_2;

public final class GalleryUtils {

    /** 保存品绘 */
    public static void saveArtwork(Context context, String saveToPath, String taskId, boolean needOverlay) {
        // Any exception, including one rethrown by saveBitmap, is printed and swallowed, so the
        // caller gets no failure signal.
        try {
            // Null when the file is missing or cannot be decoded; saveBitmap then throws, so
            // nothing is recorded.
            Bitmap bitmap = BitmapFactory.decodeFile(h0_2.imagePath(context, taskId));
            // saveBitmap recycles bitmap; when it fails, the record and the scan below are
            // skipped.
            saveBitmap(context, bitmap, saveToPath, needOverlay);

            DorroFen findByTaskId = ArtRepository.findArt(taskId);
            // A task with no stored record gets a fresh one, so the save path is persisted after
            // every successful write.
            if (findByTaskId == null) {
                findByTaskId = new DorroFen();
            }
            // Stamps a version only when none is stored, so an existing record keeps its
            // pic_version.
            if (findByTaskId.getPic_version() == null || findByTaskId.getPic_version().equalsIgnoreCase("")) {
                findByTaskId.setPic_version(BannerFactory.getInstance().getVersion());
            }
            findByTaskId.setSavePath(saveToPath);
            AppData.save(DorroFen.class, findByTaskId);
            // Asks the media scanner to index the file at saveToPath.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(saveToPath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the file at sourcePath into the gallery as an MP4. originalName only decides the
     * display name, through getVideoPath; for example, "OilTM_12" becomes BiblePaint_12.mp4. A
     * name already present leaves the gallery untouched, and every failure is printed rather than
     * thrown.
     */
    public static void insertVideoToGallery(Context context, String sourcePath, String originalName) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            OutputStream outputStream = null;
            FileInputStream fileInputStream = null;
            Uri uri = null;
            try {
                String videoPath = getVideoPath(originalName);
                String videoName = videoPath.subSequence(videoPath.lastIndexOf("/") + 1, videoPath.length()).toString();
                // Uses the same folder name as getSaveDirectory; MediaStore honours relative_path
                // only on API 29 and later.
                String newFolder = Environment.DIRECTORY_DCIM + File.separator + "Celebrity Paint by Number";
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", videoName);
                contentValues.put("mime_type", "video/mp4");
                contentValues.put("relative_path", newFolder);
                Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // 相册中已有同名视频时不再写入
                if (findMediaUri(context, videoName, true) != null) {
                    return;
                }
                uri = contentResolver.insert(contentUri, contentValues);
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                outputStream = contentResolver.openOutputStream(uri);
                if (outputStream == null) {
                    throw new IOException("Failed to get output stream.");
                }
                fileInputStream = new FileInputStream(sourcePath);
                // Streams in 4096-byte chunks, so the video is never held in memory as a whole.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                fileInputStream.close();
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                // Deletes the half-written record so a failed copy leaves no empty entry; the
                // rethrow lands in the outer catch, which only prints it.
                if (uri != null) {
                    contentResolver.delete(uri, null, null);
                }
                throw e;
            } finally {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * overlay must be non-null. Neither input is recycled here, so the caller still owns both.
     */
    public static Bitmap overlayBitmap(Bitmap source, Bitmap overlay) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        // The result keeps the source's size, so an overlay larger than the source is drawn partly
        // off-canvas and clipped.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0.0f, 0.0f, null);
        // 5 px in from the corner: a 1000x1000 source with a 100x100 overlay draws it at (895, 895).
        canvas.drawBitmap(overlay, (width - overlayWidth) - 5, (height - overlayHeight) - 5, null);
        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * A BitmapDrawable is rescaled to size x size without filtering; any other drawable is
     * rendered into a new square bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        Bitmap result;
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return Bitmap.createScaledBitmap(bitmap, size, size, false);
        }
        // Bitmap.createBitmap rejects non-positive sizes, so 0 or less falls back to a 1x1 bitmap,
        // while the drawable bounds still use size.
        if (size <= 0) {
            result = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return result;
    }

    public static String getPaintImagePath(String fileName) {
        // Color_ is removed only when it appears after index 0; otherwise OilTM_ is removed. For
        // example, "pic_Color_7" gives BiblePaint_pic_7.jpg and "OilTM_12" gives
        // BiblePaint_12.jpg.
        return TextUtil.concat(new StringBuilder().append(getSaveDirectory()).append("/BiblePaint_"), fileName.indexOf("Color_") > 0 ? fileName.replace("Color_", "") : fileName.replace("OilTM_", ""), ".jpg");
    }

    public static String getSaveDirectory() {
        String dirPath = TextUtil.concat(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), File.separator, "Celebrity Paint by Number");
        // On API 29 and later the directory moves to DCIM, matching the relative_path used by the
        // MediaStore inserts.
        if (Build.VERSION.SDK_INT >= 29) {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Celebrity Paint by Number";
        }
        File file = new File(dirPath);
        // Creates the folder when it is missing, on every call; the path is returned even if
        // creation fails.
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }

    public static Uri findMediaUri(Context context, String displayName, boolean isVideo) {
        String[] projection = {"_id"};
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (isVideo) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        // The name is used as a LIKE pattern, so _ and % in it match any character; only the first
        // matching row is used.
        Cursor cursor = context.getContentResolver().query(contentUri, projection, "_display_name LIKE ?", new String[]{displayName}, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
            cursor.close();
            // Builds a <collection>/<id> content URI for the matching entry.
            return Uri.parse(contentUri.toString() + "/" + id);
        }
        cursor.close();
        return null;
    }

    public static String getVideoPath(String fileName) {
        String name;
        StringBuilder builder = new StringBuilder().append(getSaveDirectory()).append("/BiblePaint_");
        if (fileName.indexOf("Color_") <= 0) {
            name = fileName.replace("OilTM_", "");
        } else {
            name = fileName.replace("Color_", "");
        }
        return TextUtil.concat(builder, name, ".mp4");
    }

    /**
     * Used by saveBitmap on API 29 and later. The file name in path becomes the display name and
     * the bitmap is written as JPEG at quality 60. An IOException deletes the new record before
     * being rethrown.
     */
    public static void insertImageToGallery(Context context, Bitmap bitmap, String path) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        OutputStream openOutputStream = null;
        Uri uri = null;
        try {
            String displayName = path.subSequence(path.lastIndexOf("/") + 1, path.length()).toString();
            String relativePath = Environment.DIRECTORY_DCIM + File.separator + "Celebrity Paint by Number";
            ContentValues contentValues = new ContentValues();
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // 重名时加前缀
            if (findMediaUri(context, displayName, false) != null) {
                // On a name clash, NamePrefixProvider's prefix is prepended to the new entry's
                // name; the existing entry is left as it is.
                contentValues.put("_display_name", NamePrefixProvider.getPrefix() + displayName);
            } else {
                contentValues.put("_display_name", displayName);
            }
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", relativePath);
            uri = contentResolver.insert(contentUri, contentValues);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            openOutputStream = contentResolver.openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, openOutputStream);
        } catch (IOException e) {
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            if (openOutputStream != null) {
                openOutputStream.close();
            }
        }
    }

    /**
     * Takes ownership of bitmap: it and any overlaid copy are recycled on every path, success or
     * failure. A failure is thrown to the caller, so saveArtwork keeps no record of an image that was
     * not written.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String savePath, boolean withLogo) throws IOException {
        Bitmap bitmap2 = null;
        try {
            // A null bitmap makes overlayBitmap return null, and the write below then throws.
            if (withLogo) {
                bitmap2 = overlayBitmap(bitmap, BitmapFactory.decodeResource(context.getResources(), R.drawable.promo_logo));
            } else {
                bitmap2 = bitmap;
            }
            File file = new File(savePath);
            // On API 29 and later the path itself is not written; it only supplies the display
            // name.
            if (file.exists()) {
                file.delete();
            }
            if (Build.VERSION.SDK_INT >= 29) {
                insertImageToGallery(context, bitmap2, savePath);
            } else {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // PNG is lossless, so quality 60 has no effect here; a false return from
                    // compress becomes an IOException.
                    if (!bitmap2.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream)) {
                        throw new IOException("Failed to write " + savePath);
                    }
                    fileOutputStream.flush();
                }
            }
        } finally {
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            // Without a logo, bitmap2 is bitmap itself, so the isRecycled check keeps it from
            // being recycled twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
