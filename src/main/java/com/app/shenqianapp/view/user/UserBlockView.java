package com.app.shenqianapp.view.user;

import com.app.shenqianapp.base.BaseView;

public interface UserBlockView  extends BaseView {
    /**
     * id identifies the user just blocked; onBlockFailed carries no details.
     */
    void onBlockedUser(long id);
    void onBlockFailed();
}
