/*
 * Runs WomanCloseListener.handleClick with the bound values in order: listener, clicked view, join
 * point. A state[0] of another type fails the cast.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class WomanCloseInvoker extends AroundClosure {
    public WomanCloseInvoker(Object[] v) {
        super(v);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WomanCloseListener.handleClick((WomanCloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
