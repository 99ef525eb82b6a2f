// Stand-in for the NetEase IM UI kit's list adapter; only its load-more listener is used.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public abstract class BaseQuickAdapter {
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
