/*
 * Closure that stores {dialog, view, joinPoint} as its state; run casts these in that order, hands
 * them to CustomEditTextDialog.handleViewClick, ignores its own args and returns null.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CustomEditTextDialogClickInvoker extends AroundClosure {
    public CustomEditTextDialogClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomEditTextDialog.handleViewClick((CustomEditTextDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
