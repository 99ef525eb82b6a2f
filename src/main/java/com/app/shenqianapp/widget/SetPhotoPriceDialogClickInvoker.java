/*
 * An AspectJ around-closure that, when the aspect proceeds, calls SetPhotoPriceDialog.handleClick
 * with the dialog, view and join point it holds.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，执行 SetPhotoPriceDialog 被织入的点击处理
 */
public class SetPhotoPriceDialogClickInvoker extends AroundClosure {
    /**
     * The values must be ordered as dialog, view and join point, because run() casts each slot in
     * that order.
     */
    public SetPhotoPriceDialogClickInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] arg0) {
        SetPhotoPriceDialog.handleClick((SetPhotoPriceDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
