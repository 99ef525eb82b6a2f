/*
 * Closure for click advice on UserDetailActivity; run ignores its argument array and calls
 * handleClick with the stored activity and view.
 */
package com.app.shenqianapp.home.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class UserDetailClickInterceptor extends AroundClosure {
    public UserDetailClickInterceptor(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        ((UserDetailActivity) state[0]).handleClick((View) state[1]);
        return null;
    }
}
