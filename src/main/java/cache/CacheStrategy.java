/*
 * Glide disk-cache settings, shared by every image load that picks a strategy.
 */
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Disk cache choices: thumbnails of saved art change as it is painted, so they are never cached.
 */
public final class CacheStrategy {
    public static final DiskCacheStrategy thumbnailStrategy = DiskCacheStrategy.NONE;
    /**
     * Glide's AUTOMATIC setting chooses, per source, what to keep on disk.
     */
    public static final DiskCacheStrategy DEFAULT_CACHE = DiskCacheStrategy.AUTOMATIC;
}
