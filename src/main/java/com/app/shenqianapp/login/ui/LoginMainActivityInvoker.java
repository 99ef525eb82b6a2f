package com.app.shenqianapp.login.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.c_2;

// Around-advice closure that runs the original click body with its stored arguments.
public class LoginMainActivityInvoker extends a_2 {
    public LoginMainActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Reads state from the constructor array; slots are target, clicked view, then c_2, in
        // order.
        Object[] state = this.a_5;
        LoginMainActivity.handleClick((LoginMainActivity) state[0], (View) state[1], (c_2) state[2]);
        return null;
    }
}
