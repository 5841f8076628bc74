/*
 * Plays a reward animation for a picture. run loads an asset image picked by pictureIndex, swaps
 * it into the image_0 slot of the Lottie drawable, and shows the animation inside the
 * reward_anim_layout container. LayoutCleanupListener is attached before playback. When the
 * animation ends it empties and hides that container, updates the reward count text and detaches
 * the image and listeners from the view. If the container is missing, nothing plays and the count
 * text updates at once.
 */
package app.coloring.ui;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import app.animassets.AssetBitmapStore;
import app.repository.ArtRepository;
import app.logging.LogHelper;
import app.paint.util.AnalyticsUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;

import java.util.Map;

public final class BitmapLoadTask implements Runnable {
    public final PlayArea area;
    public final int pictureIndex;
    /**
     * Fixed at 1, so both run and the end listener take the branch that refreshes countText.
     */
    public final int displayMode = 1;
    public final LottieAnimationView animationView;

    public BitmapLoadTask(PlayArea playArea, int pictureIndex, LottieAnimationView lottieAnimationView) {
        this.area = playArea;
        this.pictureIndex = pictureIndex;
        this.animationView = lottieAnimationView;
    }

    /** Hides the animation container and releases the animation once it has finished. */
    public class LayoutCleanupListener implements Animator.AnimatorListener {
        public final LinearLayout layout;

        public LayoutCleanupListener(LinearLayout linearLayout) {
            this.layout = linearLayout;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            int i;
            try {
                LinearLayout linearLayout = this.layout;
                if (linearLayout != null) {
                    linearLayout.removeAllViews();
                    this.layout.setVisibility(View.GONE);
                }
                i = BitmapLoadTask.this.displayMode;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                if (i != 1) {
                    BitmapLoadTask.this.animationView.setImageDrawable(null);
                    BitmapLoadTask.this.animationView.setImageAssetDelegate(null);
                    BitmapLoadTask.this.animationView.removeAllAnimatorListeners();
                    return;
                }
                // The count is refreshed here, so the number changes when the reward animation
                // finishes rather than when it starts.
                BitmapLoadTask.this.area.countText.setText(String.valueOf(ArtRepository.getRewardCount(BitmapLoadTask.this.pictureIndex)));
                // Clearing the drawable and asset delegate detaches the swapped bitmap from the
                // view; removing all listeners also removes this one, so a later playback of the
                // same view does not call it again.
                BitmapLoadTask.this.animationView.setImageDrawable(null);
                BitmapLoadTask.this.animationView.setImageAssetDelegate(null);
                BitmapLoadTask.this.animationView.removeAllAnimatorListeners();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
        }

        @Override
        public final void onAnimationStart(Animator animator) {
        }
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        LottieAnimationView lottieAnimationView = this.animationView;
        int i = this.pictureIndex;
        PlayArea playArea = this.area;
        try {
            // Indexes 1, 2 and 6 have their own images; every other index, including 0 and
            // negatives, uses images/p3.png. For example, pictureIndex 4 loads p3.
            if (i == 1) {
                bitmap = AnalyticsUtils.loadAssetBitmap(playArea.getApplicationContext(), "images/p1.png");
            } else if (i == 2) {
                bitmap = AnalyticsUtils.loadAssetBitmap(playArea.getApplicationContext(), "images/p2.png");
            } else if (i == 6) {
                bitmap = AnalyticsUtils.loadAssetBitmap(playArea.getApplicationContext(), "images/p6.png");
            } else {
                bitmap = AnalyticsUtils.loadAssetBitmap(playArea.getApplicationContext(), "images/p3.png");
            }
            // The cast throws ClassCastException if the view holds another drawable type; the
            // catch below then skips the whole animation.
            LottieDrawable lottieDrawable = (LottieDrawable) lottieAnimationView.getDrawable();
            AssetBitmapStore assetStore = AssetBitmapStore.of(lottieDrawable);
            if (assetStore == null) {
                LogHelper.warn("Cannot update bitmap. Most likely the drawable is not added to a View which prevents Lottie from getting a Context.");
            } else {
                Map<String, LottieImageAsset> map = assetStore.assets;
                // A null bitmap clears the image_0 asset instead of replacing it; if the
                // composition has no image_0 asset, get returns null and the call throws, which
                // also skips playback.
                if (bitmap == null) {
                    LottieImageAsset imageAsset = map.get("image_0");
                    Bitmap bitmap2 = imageAsset.getBitmap();
                    imageAsset.setBitmap(null);
                } else {
                    Bitmap bitmap3 = map.get("image_0").getBitmap();
                    assetStore.replaceBitmap("image_0", bitmap);
                }
                // Redraws the drawable so the new image is shown.
                lottieDrawable.invalidateSelf();
            }
            LinearLayout linearLayout = (LinearLayout) playArea.findViewById(R.id.reward_anim_layout);
            LayoutCleanupListener listener = new LayoutCleanupListener(linearLayout);
            // The listener is added before playAnimation so the end event cannot be missed.
            lottieAnimationView.addAnimatorListener(listener);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
                // addView throws IllegalStateException if the animation view already has a parent,
                // ending this run through the catch.
                linearLayout.addView(lottieAnimationView);
                lottieAnimationView.playAnimation();
            } else if (this.displayMode == 1) {
                playArea.countText.setText(String.valueOf(ArtRepository.getRewardCount(i)));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
