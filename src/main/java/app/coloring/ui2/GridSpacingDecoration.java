/*
 * Works out each cell's offsets from its span index and span size, so every column keeps the same
 * width and every gap equals spacing.
 */
package app.coloring.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around and between the cells of a grid of spanCount columns; a full-width row
 * counts as column 0.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        int span = params.getSpanSize();
        // With spacing 12 and 3 columns, column 0 gets left 12 and right 4, column 1 gets 8 and 8,
        // and column 2 gets 4 and 12. Edges are 12 and each gap is 4 + 8 = 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + span) * spacing / spanCount;
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        // Only the first row gets top spacing; below it, each row's bottom spacing makes the gap.
        outRect.top = lookup.getSpanGroupIndex(parent.getChildAdapterPosition(view), spanCount) == 0 ? spacing : 0;
        outRect.bottom = spacing;
    }
}
