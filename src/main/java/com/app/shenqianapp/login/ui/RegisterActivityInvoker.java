package com.app.shenqianapp.login.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original click body with its stored arguments.
public class RegisterActivityInvoker extends AroundClosure {
    public RegisterActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and uses the stored array: slot 0 target, 1 view, 2 JoinPoint.
        Object[] state = this.state;
        ((RegisterActivity) state[0]).handleClick((View) state[1]);
        return null;
    }
}
