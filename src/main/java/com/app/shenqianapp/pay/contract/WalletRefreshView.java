package com.app.shenqianapp.pay.contract;

import com.app.shenqianapp.base.BaseView;

/**
 * Contract of the transfer screen.
 */
public interface WalletRefreshView extends BaseView {
    /**
     * Takes no data: the transfer has gone through.
     */
    void onTransferSuccess();
}
