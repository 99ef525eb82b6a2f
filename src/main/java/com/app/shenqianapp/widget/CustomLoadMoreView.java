package com.app.shenqianapp.widget;

import com.app.shenqianapp.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more row of every list: loading, failed (tap to retry) or no more data.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
