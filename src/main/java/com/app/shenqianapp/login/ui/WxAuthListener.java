/*
 * Receives the outcome of the WEIXIN authorisation started by LoginMainActivity. On completion it
 * builds a new UserBean on that activity from the returned map, then calls the activity's
 * presenter to register and log in with it. Errors and cancellation are only logged.
 */
package com.app.shenqianapp.login.ui;

import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WxAuthListener implements UMAuthListener {
    final LoginMainActivity activity;

    WxAuthListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        LogUtil.verbose("onComplete 授权完成");

        String uid = data.get("uid");
        String openid = data.get("openid");
        String unionid = data.get("unionid");
        String token = data.get("access_token");
        String refreshToken = data.get("refresh_token");
        String expiration = data.get("expires_in");
        String name = data.get("name");
        String gender = data.get("gender");
        String url = data.get("iconurl");

        // A fresh UserBean replaces any earlier one, so fields from a previous authorisation are
        // not carried over. onRegisterRequired later forwards this same object.
        activity.userBean = new UserBean();
        // Gender "女" sets wxsex to 0 and "男" sets it to 1. A null or any other value leaves wxsex
        // at the UserBean default.
        if(gender != null && gender.equals("女")){
            activity.userBean.setWxsex(0);
        }else if(gender != null && gender.equals("男")){
            activity.userBean.setWxsex(1);
        }
        activity.userBean.setUnionid(unionid);
        // A missing or empty icon URL leaves the head portrait unset.
        if(url != null && !"".equals(url)){
            activity.userBean.setHeadPortrait(url);
        }
        LogUtil.debug("Morgan", "微信===========" + url);
        LogUtil.debug("Morgan", "微信openid===========" + openid);
        // The presenter decides between logging in and calling onRegisterRequired on the activity.
        activity.presenter.registerAndLogin(activity.userBean);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        LogUtils.e("Morgan", "onError 授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        LogUtils.e("Morgan", "onError 授权取消");
    }
}
