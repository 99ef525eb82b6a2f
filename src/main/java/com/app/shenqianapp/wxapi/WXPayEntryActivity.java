package com.app.shenqianapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.shenqianapp.base.BaseApplication;
import com.app.shenqianapp.entity.EventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the result of a pay request. The result goes to the wallet and VIP
 * screens as an EventBean: 1006 paid, 1011 cancelled, 1010 failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int what = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1006 : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 1011 : 1010;
        EventBus.getDefault().post(new EventBean(what));
        finish();
    }
}
