/*
 * Callbacks of a likes list: replace, clear or append rows, remove one row by position, and end or
 * fail paging.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.UserBean;

import java.util.List;

public interface LikeView extends BaseView {
    void showLikes(List<UserBean> likes);
    void clearLikes();
    void appendLikes(List<UserBean> likes);
    void onLoadMoreFail();
    void disableLoadMore();
    void removeLike(int position);
}
