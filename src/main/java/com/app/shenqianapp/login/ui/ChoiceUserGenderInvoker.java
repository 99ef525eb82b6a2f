package com.app.shenqianapp.login.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original click body with its stored arguments.
public class ChoiceUserGenderInvoker extends AroundClosure {
    public ChoiceUserGenderInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored array, not the args parameter; slot order is target, view, then JoinPoint.
        Object[] state = this.state;
        ((ChoiceUserGender) state[0]).handleClick((View) state[1]);
        return null;
    }
}
