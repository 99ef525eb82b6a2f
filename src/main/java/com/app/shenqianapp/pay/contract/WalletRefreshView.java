package com.app.shenqianapp.pay.contract;

import com.app.shenqianapp.base.BaseView;

/**
 * Contract for screens that must reload the wallet on request.
 */
public interface WalletRefreshView extends BaseView {
    /**
     * Takes no data, so the implementer has to obtain the wallet itself.
     */
    void refreshWallet();
}
