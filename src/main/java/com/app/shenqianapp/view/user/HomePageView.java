/*
 * Callbacks the user list presenter uses to drive HomePageFragment: full loads, appended pages and
 * paging state, notices and dialogs, and like results reported by list position.
 */
package com.app.shenqianapp.view.user;

import com.app.shenqianapp.base.BaseView;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.UserBean;

import java.util.List;

public interface HomePageView extends BaseView {
    void appendUsers(List<UserBean> userBeans);

    void onLoadMoreFailed();

    void showUsers(List<UserBean> userBeans);

    void showNotice(SysNotice notice);

    void showNewUserDialog(String url);

    void showAuthOrDownload(String url);

    void onLoadMoreEnd();

    void clearUserList();

    void onUnlikeSuccess(int position);

    void onLikeSuccess(int position);
}
