package app.coloring.ui2;

import values.ValueCallback;

/**
 * Value callback tied to one palette cell holder; one instance is created per recoloured layer.
 */
public final class HolderCallback implements ValueCallback<Integer> {
    public final ColorPaletteAdapter.ColorViewHolder holder;

    public HolderCallback(ColorPaletteAdapter.ColorViewHolder holder) {
        this.holder = holder;
    }
}
