package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，执行 BindPayDialog 被织入的点击处理
 */
public class BindPayDialogClickInvoker extends AroundClosure {
    /**
     * Element order must be dialog, view, join point to satisfy the casts in run().
     */
    public BindPayDialogClickInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] arg0) {
        // The parameter is not read. Returns null because handleViewClick is void.
        BindPayDialog.handleViewClick((BindPayDialog) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
