/*
 * AspectJ closure whose run reads its saved state as listener, view and join point, calls
 * WomanRootListener.handleClick and returns null, ignoring run's parameters.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WomanRootInvoker extends AroundClosure {
    public WomanRootInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] args = this.state;
        WomanRootListener.handleClick((WomanRootListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
