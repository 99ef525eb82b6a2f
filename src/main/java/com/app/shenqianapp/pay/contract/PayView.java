/*
 * View callbacks for the payment screen: status and error messages, a confirm dialog, completion,
 * and the VIP reception, wallet, payment-request and third-party pay data it displays.
 */
package com.app.shenqianapp.pay.contract;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.PayReqBean;
import com.app.shenqianapp.entity.ThirdpartyPayBean;
import com.app.shenqianapp.entity.VipReceptionBean;
import com.app.shenqianapp.entity.WalletBean;

public interface PayView extends BaseView{
    void showPayStatus(String msg);
    void showPayError(String msg);

    void showPayConfirmDialog();
    void onPayDone();
    void showVipReception(VipReceptionBean vipReceptionBean);
    void showWallet(WalletBean walletBean);
    void showPayRequest(PayReqBean payReqBean);
    void showThirdpartyPay(ThirdpartyPayBean thirdpartyPayBean);
}
