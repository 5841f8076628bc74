/*
 * Wraps a LottieDrawable and its composition's image assets, so that one bitmap can be swapped by
 * its asset id.
 */
package app.animassets;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;

import java.util.Map;

/** The image assets of a Lottie drawable, by id, whose bitmaps can be swapped. */
public final class AssetBitmapStore {
	public final LottieDrawable drawable;
	public final Map<String, LottieImageAsset> assets;

	public AssetBitmapStore(LottieDrawable drawable) {
		this.drawable = drawable;
		// The asset map is read once here, so the constructor needs a composition; of() checks for
		// one before constructing.
		this.assets = drawable.getComposition().getImages();
	}

	/** The store of the drawable's images; null while it has no composition or is not in a view. */
	public static AssetBitmapStore of(LottieDrawable drawable) {
		// Returns null instead of throwing when either check fails, so callers must handle null.
		return drawable.getComposition() == null || drawable.getCallback() == null ? null : new AssetBitmapStore(drawable);
	}

	/** Puts the bitmap in place of the image with this id; returns the one it replaces. */
	public Bitmap replaceBitmap(String id, Bitmap bitmap) {
		return drawable.updateBitmap(id, bitmap);
	}
}
