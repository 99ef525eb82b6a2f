/*
 * Aspect closure whose run passes the TransferActivity and clicked View held in state slots 0 and
 * 1 to the activity's handleViewClick, ignoring its args parameter.
 */
package com.app.shenqianapp.recharge.ui;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferClickInvoker extends AroundClosure {
    public TransferClickInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        ((TransferActivity) state[0]).handleViewClick((View) state[1]);
        return null;
    }
}
