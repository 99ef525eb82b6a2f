package com.app.shenqianapp.widget;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，执行 SetPhotoPriceDialog 被织入的点击处理
 */
public class SetPhotoPriceDialogClickInvoker extends a_2 {
    /**
     * Element order must match the args array built in SetPhotoPriceDialog.onClick: dialog, view,
     * join point.
     */
    public SetPhotoPriceDialogClickInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object a(Object[] arg0) {
        // The parameter is not read. Returns null because handleClick is void.
        SetPhotoPriceDialog.handleClick((SetPhotoPriceDialog) a_5[0], (View) a_5[1], (JoinPoint) a_5[2]);
        return null;
    }
}
