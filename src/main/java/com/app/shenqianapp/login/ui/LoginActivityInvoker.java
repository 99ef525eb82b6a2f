package com.app.shenqianapp.login.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.c_2;

// Around-advice closure that runs the original click body with its stored arguments.
public class LoginActivityInvoker extends a_2 {
    public LoginActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Stored array order must be target, view, c_2; the args parameter is unused.
        Object[] state = this.a_5;
        LoginActivity.doLogin((LoginActivity) state[0], (View) state[1], (c_2) state[2]);
        return null;
    }
}
