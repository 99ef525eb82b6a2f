/*
 * Adds a fixed gap to RecyclerView items: below each item in vertical lists, or to the right of
 * each item plus to the left of the first item in horizontal ones.
 */
package com.app.shenqianapp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private int padding;
    private boolean horizontal = false;

    /**
     * Takes the padding in pixels as given. The two-argument form instead treats it as dp and
     * converts it.
     */
    public SimplePaddingDecoration(int padding) {
        this.padding = padding;
    }

    public SimplePaddingDecoration(int padding, boolean horizontal) {
        this.padding = ScreenUtil.dip2px(padding);
        this.horizontal = horizontal;
    }

    public SimplePaddingDecoration(Context context) {
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (!horizontal) {
            outRect.bottom = padding;
        } else {
            outRect.right = padding;
            // Example with 8 px: item 0 gets 8 on both sides and later items get 8 on the right
            // only, so the gap at the start matches the gaps between items.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = padding;
            }
        }
    }
}
