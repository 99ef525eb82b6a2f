/*
 * Aspect closure for wallet clicks: run reads the activity, clicked View and join point from state
 * slots 0 to 2, in the order viewClick stored them, and calls WalletActivity.handleClick.
 */
package com.app.shenqianapp.recharge.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WalletClickInvoker extends AroundClosure {
    public WalletClickInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        WalletActivity.handleClick((WalletActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
