/*
 * Receives one call per fill from the paint view and updates PlayArea's progress views; the swatch
 * work runs only when the call says a colour has finished.
 */
package app.coloring.ui;

import android.view.View;

import app.coloring.ui2.ColorPaletteAdapter;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.Views.OilPaintImageView;

/**
 * Follows the fills in PlayArea's paint view: moves the progress bar, keeps the tip only while under
 * half is painted, and when a colour is all filled plays its swatch's completion, which hands it to
 * the palette's PaintListener.
 */
public final class PaintProgressListener implements OilPaintImageView.ProgressListener {
    public final PlayArea area;
    public final int allPathCount;

    public PaintProgressListener(PlayArea playArea, int allPathCount) {
        this.area = playArea;
        this.allPathCount = allPathCount;
    }

    @Override
    public final void onPaintProgress(int paintedCount, String hex, boolean colorFinished) {
        PlayArea playArea = this.area;
        playArea.progressBar.setProgress(paintedCount);
        // The cast makes this real division: 40 of 100 gives 0.4, so the tip shows while
        // tipEnabled is set, whereas integer division would give 0 for any count below the total.
        // With allPathCount 0 the result is NaN or infinity, and the tip hides.
        playArea.tipView.setVisibility((double) paintedCount / allPathCount < 0.5 && playArea.tipEnabled ? View.VISIBLE : View.INVISIBLE);
        if (!colorFinished) {
            return;
        }
        ColorPaletteAdapter.ColorViewHolder holder = (ColorPaletteAdapter.ColorViewHolder) playArea.colorAdapter.viewHolders.get(hex);
        // A holder found by hex may have been rebound to another colour, so its bound item must
        // still match before it animates.
        if (holder != null && holder.boundItem != null && hex.equals(holder.boundItem.hex)) {
            holder.playAnimationAndSelect(hex, true);
        } else if (playArea.colorAdapter.pageLoadListener != null) {
            playArea.colorAdapter.pageLoadListener.onRegionFilled(hex);
        }
    }
}
