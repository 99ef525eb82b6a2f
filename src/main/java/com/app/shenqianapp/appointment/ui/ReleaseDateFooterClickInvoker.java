package com.app.shenqianapp.appointment.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ReleaseDateFooterClickInvoker extends AroundClosure {
    public ReleaseDateFooterClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] paramInfo) {
        // The stored args must hold the activity, clicked view and JoinPoint value at indices 0 to 2;
        // paramInfo is unused.
        Object[] args = state;
        ReleaseDateActivity.onFooterClick((ReleaseDateActivity)args[0],
                (View)args[1],
                (JoinPoint)args[2]);
        return null;
    }
}
