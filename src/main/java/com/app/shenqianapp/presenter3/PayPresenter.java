/*
 * Sends payment, wallet and profile requests for a PayView. Each method starts from AppUtils'
 * device-info map, adds its own keys (most add the current user id), and sends it through
 * apiService with a MyDisposableObserver tied to the activity. A reply first goes through
 * BasePresenter.handleResponse; only when that accepts it is the data converted and handed to the
 * view. Each callback checks getView() for null, since a reply can arrive after the view is gone.
 */
package com.app.shenqianapp.presenter3;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.PayReqBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.entity.VipReceptionBean;
import com.app.shenqianapp.entity.WalletBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.pay.contract.PayView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.Map;

public class PayPresenter extends BasePresenter<PayView> {
    public PayPresenter(Activity activity, PayView view) {
        super(activity, view);
    }

    /**
     * Sends the commodity id, an integer fee, client IP, description, the other party's id and a
     * tag under "vip"; the reply is mapped to a PayReqBean for showPayRequest.
     */
    public void requestWechatPay(int id, int fee, String clientIp, String payDescribe, String otherId, String tag) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("commodityid", id);
        deviceInfo.put("total_fee", fee);
        deviceInfo.put("client_ip", clientIp);
        deviceInfo.put("payDescribe", payDescribe);
        deviceInfo.put("Othersid", otherId);
        deviceInfo.put("vip", tag);

        apiService.createWechatOrder(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, true) {
            @Override
            public void onNext(BaseResponse t) {
                if (PayPresenter.this.handleResponse(PayPresenter.this.activity, t, Boolean.valueOf(false))) {
                    PayReqBean payReqBean = GsonUtils.objectToBean(t.getData(), PayReqBean.class);
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().showPayRequest(payReqBean);
                    }
                }
            }
        });
    }

    /**
     * Sends only the device info with no user id, and passes true to handleResponse where the
     * order methods pass false.
     */
    public void loadVipReception() {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();

        apiService.getVipReception(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, true) {
            @Override
            public void onNext(BaseResponse t) {
                if (PayPresenter.this.handleResponse(PayPresenter.this.activity, t, Boolean.valueOf(true)) && PayPresenter.this.getView() != null) {
                    PayPresenter.this.getView().showVipReception(GsonUtils.convertToBean(t.getData(), VipReceptionBean.class));
                }
            }
        });
    }

    public void loadWallet() {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());

        // The observer gets false here, while loadVipReception passes true and loadUserInfo lets
        // the caller choose through flag.
        apiService.getWallet(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, false) {
            @Override
            public void onNext(BaseResponse t) {
                if (PayPresenter.this.handleResponse(PayPresenter.this.activity, t, Boolean.valueOf(true)) && PayPresenter.this.getView() != null) {
                    PayPresenter.this.getView().showWallet(GsonUtils.convertToBean(t.getData(), WalletBean.class));
                }
            }
        });
    }

    /**
     * The other party's id is read from UserManager's current user rather than passed in, and its
     * key is the lowercase "othersid", while requestWechatPay sends "Othersid"; keys go out
     * exactly as spelled.
     */
    public void submitOrder(int type, String name, int commodityId, int totalFee, String clientIp, String payDescribe, String vip) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("type", type);
        deviceInfo.put("name", name);
        deviceInfo.put("commodityid", commodityId);
        deviceInfo.put("total_fee", totalFee);
        deviceInfo.put("client_ip", clientIp);
        deviceInfo.put("payDescribe", payDescribe);
        deviceInfo.put("othersid", UserManager.getCurrentUser().getOthersid());
        deviceInfo.put("vip", vip);

        apiService.createOrder(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, true) {
            @Override
            public void onNext(BaseResponse t) {
                if (PayPresenter.this.handleResponse(PayPresenter.this.activity, t, Boolean.valueOf(false))) {
                    if (PayPresenter.this.getView() != null) {
                        // vip is captured from this call's arguments, so the view gets back the
                        // tag that was sent, not anything from the reply.
                        PayPresenter.this.getView().showPayStatus(vip);
                    }
                }
            }
        });
    }

    public void loadUserInfo(boolean flag) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        // The user goes out as a UserBean holding only the id, nested under "user", instead of the
        // flat "userid" key the other methods use.
        deviceInfo.put("user", new UserBean(UserManager.getUserId()));

        apiService.getUserInfo(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, flag) {
            @Override
            public void onNext(BaseResponse t) {
                if (PayPresenter.this.handleResponse(PayPresenter.this.activity, t, Boolean.valueOf(false))) {
                    // The user is saved even if the view is gone, and it is saved before the
                    // callback, so onPayDone can read fresh data from UserManager.
                    UserManager.saveUser(GsonUtils.convertToBean(t.getData(), UserBean.class));
                    if (PayPresenter.this.getView() != null) {
                        PayPresenter.this.getView().onPayDone();
                    }
                }
            }
        });
    }

    /**
     * fee is a double here, while requestWechatPay takes an int, and no client IP is sent.
     */
    public void requestAlipayOrder(int id, double fee, String payDescribe, String vip) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("commodityid", id);
        deviceInfo.put("total_fee", fee);
        deviceInfo.put("payDescribe", payDescribe);
        deviceInfo.put("vip", vip);

        apiService.createAlipayOrder(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, false) {
            @Override
            public void onNext(BaseResponse t) {
                if (PayPresenter.this.handleResponse(PayPresenter.this.activity, t, Boolean.valueOf(false))) {
                    if (PayPresenter.this.getView() != null) {
                        // On an accepted reply the order data is written back to a JSON string
                        // with toJsonNoEscape, and that string goes to showPayError.
                        PayPresenter.this.getView().showPayError(GsonUtils.toJsonNoEscape(t.getData()));
                    }
                }
            }
        });
    }
}
