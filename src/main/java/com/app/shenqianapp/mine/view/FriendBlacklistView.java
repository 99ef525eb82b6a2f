/*
 * Callbacks of a blacklist screen: the loaded users, and the row position to remove after a
 * removal.
 */
package com.app.shenqianapp.mine.view;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.UserBean;

import java.util.List;

public interface FriendBlacklistView extends BaseView {
    void showBlacklist(List<UserBean> list);
    void onRemoveSuccess(int position);
}
