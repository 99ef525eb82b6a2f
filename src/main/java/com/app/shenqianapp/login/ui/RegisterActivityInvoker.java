package com.app.shenqianapp.login.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.c_2;

// Around-advice closure that runs the original click body with its stored arguments.
public class RegisterActivityInvoker extends a_2 {
    public RegisterActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Ignores args and uses the stored array: slot 0 target, 1 view, 2 c_2.
        Object[] state = this.a_5;
        RegisterActivity.handleClick((RegisterActivity) state[0], (View) state[1], (c_2) state[2]);
        return null;
    }
}
