/*
 * A Glide transformation that rounds a bitmap's corners. Its equals, hashCode and disk cache key
 * all depend only on radius, so Glide reuses cached results for equal radii and keeps different
 * radii apart.
 */
package imaging;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds a thumbnail's corners by radius px; equal radii share one cache key.
 */
public final class CornerTransform extends BitmapTransformation {
    /**
     * A fixed identity of the class, fed into every disk cache key.
     */
    private static final byte[] ID = "imaging.CornerTransform".getBytes(Charset.forName("UTF-8"));
    public final int radius;

    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the whole bitmap is rounded by radius pixels.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals: the same radius gives the same hash.
        return 31 * CornerTransform.class.getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // radius is added as 4 big-endian bytes after the ID, so radii 8 and 12 produce different
        // disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
