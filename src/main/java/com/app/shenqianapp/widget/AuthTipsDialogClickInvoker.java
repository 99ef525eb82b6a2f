package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，执行 AuthTipsDialog 被织入的点击处理
 */
public class AuthTipsDialogClickInvoker extends AroundClosure {
    /**
     * Element order must be dialog, view, join point to satisfy the casts in run().
     */
    public AuthTipsDialogClickInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] arg0) {
        // The parameter is not read. Returns null because the handler is void.
        AuthTipsDialog.handleClick((AuthTipsDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
