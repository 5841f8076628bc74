/*
 * Gives every item the same four offsets, read by key from the shared map on each layout pass, so
 * a change to the map applies on the next pass.
 */
package app.coloring.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Offsets in px by side, from the keys top_decoration, bottom_decoration, left_decoration and
 * right_decoration; a missing key leaves that side at 0.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final HashMap<String, Integer> spaces;

    public SpacingDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space("left_decoration"), space("top_decoration"), space("right_decoration"), space("bottom_decoration"));
    }

    public final int space(String key) {
        // get returns null for a missing key, and unboxing null would throw a
        // NullPointerException, so that case yields 0.
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}
