/*
 * Gives each RecyclerView grid item offsets so that columns get equal gaps of spacing pixels; with
 * includeEdge the outer borders also get a gap, and otherwise only the gaps between items are set.
 */
package com.app.shenqianapp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * grid item divider
 *
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int columnCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int columnCount, int spacing, boolean includeEdge) {
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columnCount;
        if (includeEdge) {
            // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
            // 10/30, so each inner gap is 10+20=30; without edges they get 0/20, 10/10 and 20/0.
            outRect.left = spacing - column * spacing / columnCount;
            outRect.right = (column + 1) * spacing / columnCount;
            if (position < columnCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / columnCount;
            outRect.right = spacing - (column + 1) * spacing / columnCount;
            if (position >= columnCount) {
                outRect.top = spacing;
            }
        }
    }
}
