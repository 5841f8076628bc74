/*
 * A Glide request listener for card bitmaps that only logs failures, together with their url.
 */
package app.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Logs a card image that fails to load; Glide then shows the error drawable.
 */
public final class ImageLoadListener implements RequestListener<Bitmap> {
    public final String url;
    public final Activity activity;

    public ImageLoadListener(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Log.w("ImageLoadListener", "card image failed: " + url, e);
        // Returning false lets Glide carry on as usual and pass the failure to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the bitmap into the target itself.
        return false;
    }
}
