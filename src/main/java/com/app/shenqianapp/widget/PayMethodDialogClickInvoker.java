package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，执行 PayMethodDialog 被织入的点击处理
 */
public class PayMethodDialogClickInvoker extends AroundClosure {
    /**
     * Element order must match the casts in run(): dialog, view, join point.
     */
    public PayMethodDialogClickInvoker(Object[] values) {
        super(values);

    }

    @Override
    public Object run(Object[] target) {
        // The parameter is not read. Returns null because the handler is void.
        PayMethodDialog.handleClick((PayMethodDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
