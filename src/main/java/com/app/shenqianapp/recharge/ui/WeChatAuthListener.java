/*
 * Receives the result of the WeChat authorization started from the wallet header's bind control.
 * On success it marks the wallet and header as bound and asks the presenter to bind the account.
 * Errors and cancellations are only logged.
 */
package com.app.shenqianapp.recharge.ui;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatAuthListener implements UMAuthListener {

    WalletActivity activity;

    WeChatAuthListener(WalletActivity act){
        activity = act;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        String uid = map.get("uid");
        String openid = map.get("openid");//微信平台的openid
        String unionid = map.get("unionid");//微信平台的unionid
        String name = map.get("name");
        // wallet is non-null here because the bind tap starts authorization only after a wallet
        // has loaded; setting wx makes further bind taps do nothing.
        activity.wallet.setWx(openid);
        activity.wallet.setName(name);
        if(activity.topView!=null){
            activity.topView.setBinded(name);
        }
        activity.presenter.bindWechat(openid, name);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LogUtils.e("Nolan", "onError 授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        LogUtils.e("Nolan", "onError 授权取消");
    }
}
