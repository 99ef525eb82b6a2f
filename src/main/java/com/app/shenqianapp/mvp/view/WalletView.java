package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.WalletBean;

public interface WalletView extends BaseView {
    void showWallet(WalletBean walletBean);
    void showSysNotice(SysNotice sysNotice);
    void onSaveSuccess();
}
