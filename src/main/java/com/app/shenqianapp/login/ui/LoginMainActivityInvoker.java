package com.app.shenqianapp.login.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original click body with its stored arguments.
public class LoginMainActivityInvoker extends AroundClosure {
    public LoginMainActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads state from the constructor array; slots are target, clicked view, then JoinPoint, in
        // order.
        Object[] state = this.state;
        ((LoginMainActivity) state[0]).handleClick((View) state[1]);
        return null;
    }
}
