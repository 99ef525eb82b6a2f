package com.app.shenqianapp.login.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original click body with its stored arguments.
public class ForgetPwdActivityInvoker extends AroundClosure {
    public ForgetPwdActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the constructor's array and ignores args; slot 0 target, 1 clicked view, 2 JoinPoint.
        Object[] state = this.state;
        ((ForgetPwdActivity) state[0]).handleClick((View) state[1]);
        return null;
    }
}
