/*
 * View callbacks for the pay-order screen: wallet details, withdrawal success, a bound wx account,
 * payment-request or third-party order data, order errors, the end of loading and a payment
 * timeout.
 */
package com.app.shenqianapp.pay.contract;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.PayReqBean;
import com.app.shenqianapp.entity.ThirdpartyPayBean;
import com.app.shenqianapp.entity.WalletBean;

public interface PayOrderView extends BaseView {
    void showWalletDetail(WalletBean mWalletBean);

    void hideOrderLoading();

    void onWithdrawSuccess();

    void showOrderError(String string);

    void onWechatBound(String wx, String name);

    void showPayOrder(PayReqBean payReqBean);

    void onPayTimeout();

    void showThirdpartyOrder(ThirdpartyPayBean thirdpartyPayBean);
}
