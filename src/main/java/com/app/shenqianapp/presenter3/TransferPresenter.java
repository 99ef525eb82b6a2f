/*
 * Sends one transfer from the current user to the user named by targetUserId and tells the
 * WalletRefreshView once the server accepts it.
 */
package com.app.shenqianapp.presenter3;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.pay.contract.WalletRefreshView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.Map;

public class TransferPresenter extends BasePresenter<WalletRefreshView> {
    public TransferPresenter(Activity activity, WalletRefreshView walletRefreshView) {
        super(activity, walletRefreshView);
    }

    public void transfer(double fee, String targetUserId) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        // The commodity id is fixed at 3 and the description is a fixed literal; only the fee and
        // the receiver change from call to call.
        deviceInfo.put("commodityid", 3);
        deviceInfo.put("total_fee", fee);
        deviceInfo.put("payDescribe", "转账");
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("receiveUserid", targetUserId);
        apiService.pay(deviceInfo, new MyDisposableObserver<BaseResponse>(this.activity, true) {
            @Override
            public void onNext(BaseResponse t) {
                // onTransferSuccess runs only when handleResponse accepts the reply and the view
                // is still attached; a rejected reply leaves the view untouched.
                if (TransferPresenter.this.handleResponse(TransferPresenter.this.activity, t, Boolean.valueOf(false))) {
                    if (TransferPresenter.this.getView() != null) {
                        TransferPresenter.this.getView().onTransferSuccess();
                    }
                }
            }
        });
    }
}
