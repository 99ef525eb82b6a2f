package com.app.shenqianapp.view.user;

import com.app.shenqianapp.base.BaseView;

public interface UserBlockView  extends BaseView {
    /**
     * id identifies the report just accepted; onPictureSent follows each picture sent under it.
     */
    void onReportSubmitted(long id);
    void onPictureSent();
}
