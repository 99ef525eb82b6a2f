package com.app.shenqianapp.widget;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，执行 PayMethodDialog 被织入的点击处理
 */
public class PayMethodDialogClickInvoker extends a_2 {
    /**
     * Element order must match the casts in a(): dialog, view, join point.
     */
    public PayMethodDialogClickInvoker(Object[] values) {
        super(values);

    }

    @Override
    public Object a(Object[] target) {
        // The parameter is not read. Returns null because the handler is void.
        PayMethodDialog.onPayMethodClicked((PayMethodDialog) a_5[0], (View) a_5[1], (JoinPoint) a_5[2]);
        return null;
    }
}
