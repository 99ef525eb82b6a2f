package com.app.shenqianapp.widget;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，执行 AuthTipsDialog 被织入的点击处理
 */
public class AuthTipsDialogClickInvoker extends a_2 {
    /**
     * Element order must be dialog, view, join point to satisfy the casts in a().
     */
    public AuthTipsDialogClickInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object a(Object[] arg0) {
        // The parameter is not read. Returns null because the handler is void.
        AuthTipsDialog.handleClick((AuthTipsDialog) a_5[0], (View) a_5[1], (JoinPoint) a_5[2]);
        return null;
    }
}
