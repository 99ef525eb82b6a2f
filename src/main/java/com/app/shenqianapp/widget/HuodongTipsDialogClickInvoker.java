/*
 * Runs HuodongTipsDialog.handleClick with the bound values in order: dialog, clicked view, join
 * point. The run arguments go unused, and it returns null.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class HuodongTipsDialogClickInvoker extends AroundClosure {
    public HuodongTipsDialogClickInvoker(Object[] boundValues) {
        super(boundValues);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HuodongTipsDialog.handleClick((HuodongTipsDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
