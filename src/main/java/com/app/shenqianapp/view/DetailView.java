package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Detail screen callbacks: an empty state, and redrawing data after a change.
 */
public interface DetailView extends BaseView{
    void showEmptyView();
    void refreshData();
}
