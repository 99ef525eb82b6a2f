/*
 * AspectJ closure whose run reads its saved state as listener, view and join point, calls
 * TipsCloseListener.handleClick and returns null, ignoring run's parameters.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipsCloseInvoker extends AroundClosure {
    public TipsCloseInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] args = this.state;
        TipsCloseListener.handleClick((TipsCloseListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
