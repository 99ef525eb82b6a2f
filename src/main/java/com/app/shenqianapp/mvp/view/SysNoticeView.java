package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;
import com.netease.nim.uikit.bean.SysNotice;

public interface SysNoticeView extends BaseView {
    void showSysNotice(SysNotice sysNotice);
}
