/*
 * Supplies the color for the Lottie layers of a palette cell's fill animation by parsing the hex
 * of the entry bound to the given ColorPaletteAdapter.ColorViewHolder.
 */
package app.coloring.ui2;

import android.graphics.Color;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class HolderCallback implements SimpleLottieValueCallback<Integer> {
    public final ColorPaletteAdapter.ColorViewHolder holder;

    public HolderCallback(ColorPaletteAdapter.ColorViewHolder holder) {
        this.holder = holder;
    }

    /** The layer takes the colour of the cell's entry. */
    @Override
    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
        // Parsed on every frame, with no cached value.
        return Color.parseColor(holder.boundItem.hex);
    }
}
