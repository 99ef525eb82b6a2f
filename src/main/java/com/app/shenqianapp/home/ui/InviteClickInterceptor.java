/*
 * Closure passed to the click around-advice for the invite image; run feeds its stored listener,
 * view and join point to handleInviteClick and returns null.
 */
package com.app.shenqianapp.home.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class InviteClickInterceptor extends AroundClosure {
    public InviteClickInterceptor(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        InviteClickListener.handleInviteClick((InviteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
