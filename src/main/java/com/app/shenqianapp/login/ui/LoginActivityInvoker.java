package com.app.shenqianapp.login.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original click body with its stored arguments.
public class LoginActivityInvoker extends AroundClosure {
    public LoginActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Stored array order must be target, view, JoinPoint; the args parameter is unused.
        Object[] state = this.state;
        ((LoginActivity) state[0]).doLogin((View) state[1]);
        return null;
    }
}
