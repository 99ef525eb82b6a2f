package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.SysNotice;

public interface SysNoticeView extends BaseView {
    void showSysNotice(SysNotice sysNotice);
}
