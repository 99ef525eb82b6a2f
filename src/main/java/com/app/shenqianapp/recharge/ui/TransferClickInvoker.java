package com.app.shenqianapp.recharge.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferClickInvoker extends AroundClosure {
    public TransferClickInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] ajc$arguments) {
        // state must be TransferActivity, View, JoinPoint in that order, or the casts throw.
        TransferActivity.handleViewClick((TransferActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
