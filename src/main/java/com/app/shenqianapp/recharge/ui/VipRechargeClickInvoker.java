/*
 * Aspect closure whose run calls VipRechargeActivity.payForVip with the activity and View held in
 * state slots 0 and 1, ignoring its args parameter.
 */
package com.app.shenqianapp.recharge.ui;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class VipRechargeClickInvoker extends AroundClosure {
    public VipRechargeClickInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        VipRechargeActivity.payForVip((VipRechargeActivity) state[0], (View) state[1]);
        return null;
    }
}
