/*
 * Base for BaseQuickAdapter lists with one item layout, so every subclass shows CustomLoadMoreView
 * as its load-more footer instead of the library default.
 */
package com.app.shenqianapp.base;

import androidx.annotation.Nullable;

import com.app.shenqianapp.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        setLoadMoreView(new CustomLoadMoreView());// 使用自定义的loadMoreView
    }
}
