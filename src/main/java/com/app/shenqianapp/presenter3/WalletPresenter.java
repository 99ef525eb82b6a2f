/*
 * Backs a PayOrderView with wallet, order, binding and withdrawal requests, plus a WeChat login
 * start. Each server call builds on AppUtils' device-info map, adds the current user id and its
 * own keys, and sends it through apiService. The view is called only after handleResponse accepts
 * the reply and only if getView() is not null. requestWechatLogin makes no server call; it only
 * sends an auth request through the IWXAPI passed in.
 */
package com.app.shenqianapp.presenter3;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.PayReqBean;
import com.app.shenqianapp.entity.WalletBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.pay.contract.PayOrderView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

public class WalletPresenter extends BasePresenter<PayOrderView> {
    public WalletPresenter(Activity activity, PayOrderView view) {
        super(activity, view);
    }

    /**
     * flag is passed on to the observer, so each caller chooses it per load; handleResponse gets
     * true, as in PayPresenter.loadWallet.
     */
    public void loadWalletInfo(boolean flag) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());

        apiService.getWallet(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, flag) {
            @Override
            public void onNext(BaseResponse t) {
                if (WalletPresenter.this.handleResponse(WalletPresenter.this.activity, t, Boolean.valueOf(true))) {
                    if (WalletPresenter.this.getView() != null) {
                        WalletPresenter.this.getView().showWalletDetail(GsonUtils.convertToBean(t.getData(), WalletBean.class));
                    }
                }
            }
        });
    }

    /**
     * Same request as PayPresenter.requestWechatPay but without the other party's id or the vip
     * tag, and the amount is a double rather than an int.
     */
    public void requestWechatOrder(int commodityId, double amount, String clientIp, String payDescribe) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("commodityid", commodityId);
        deviceInfo.put("total_fee", amount);
        deviceInfo.put("client_ip", clientIp);
        deviceInfo.put("payDescribe", payDescribe);

        apiService.createWechatOrder(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, true) {
            @Override
            public void onNext(BaseResponse t) {
                if (WalletPresenter.this.handleResponse(WalletPresenter.this.activity, t, Boolean.valueOf(false))) {
                    // The reply is converted before the view check, so the conversion runs even
                    // when no view is attached.
                    PayReqBean payReqBean = GsonUtils.objectToBean(t.getData(), PayReqBean.class);
                    if (WalletPresenter.this.getView() != null) {
                        WalletPresenter.this.getView().showPayOrder(payReqBean);
                    }
                }
            }
        });
    }

    public void bindWechat(String wx, String name) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("wx", wx);
        deviceInfo.put("name", name);

        apiService.bindWechat(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, true) {
            @Override
            public void onNext(BaseResponse t) {
                if (WalletPresenter.this.handleResponse(WalletPresenter.this.activity, t, Boolean.valueOf(false))) {
                    if (WalletPresenter.this.getView() != null) {
                        // wx and name are echoed from this call's arguments, not read from the
                        // reply.
                        WalletPresenter.this.getView().onWechatBound(wx, name);
                    }
                }
            }
        });
    }

    public void withdraw(double fee) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        // The commodity id is fixed at 7 with a fixed description literal; only the amount changes
        // per call.
        deviceInfo.put("commodityid", 7);
        deviceInfo.put("total_fee", fee);
        deviceInfo.put("payDescribe", "提现");
        deviceInfo.put("userid", UserManager.getUserId());

        apiService.withdraw(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, true) {
            @Override
            public void onNext(BaseResponse t) {
                if (WalletPresenter.this.handleResponse(WalletPresenter.this.activity, t, Boolean.valueOf(false))) {
                    if (WalletPresenter.this.getView() != null) {
                        WalletPresenter.this.getView().onWithdrawSuccess();
                    }
                }
            }
        });
    }

    public void requestWechatLogin(IWXAPI iwxapi) {
        // Without the WeChat app a long toast is shown and no auth request is sent.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showLong("请先安装微信客户端");
            return;
        }
        // sendReq does not return the login result; the WeChat SDK delivers the response to the
        // app's handler, where the fixed state value can be checked.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        iwxapi.sendReq(req);
    }

    public void requestAlipayOrder(int commodityId, double amount, String payDescribe, String vip) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("commodityid", commodityId);
        deviceInfo.put("total_fee", amount);
        deviceInfo.put("payDescribe", payDescribe);
        deviceInfo.put("vip", vip);

        // Unlike the WeChat order above, the observer gets false here and no client IP is sent.
        apiService.createAlipayOrder(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, false) {
            @Override
            public void onNext(BaseResponse t) {
                if (WalletPresenter.this.handleResponse(WalletPresenter.this.activity, t, Boolean.valueOf(false))) {
                    if (WalletPresenter.this.getView() != null) {
                        // As in PayPresenter, the accepted order data is written back to an
                        // unescaped JSON string and passed to showOrderError.
                        WalletPresenter.this.getView().showOrderError(GsonUtils.toJsonNoEscape(t.getData()));
                    }
                }
            }
        });
    }
}
