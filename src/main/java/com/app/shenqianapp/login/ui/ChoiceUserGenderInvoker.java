package com.app.shenqianapp.login.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.c_2;

// Around-advice closure that runs the original click body with its stored arguments.
public class ChoiceUserGenderInvoker extends a_2 {
    public ChoiceUserGenderInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        // Reads the stored array, not the args parameter; slot order is target, view, then c_2.
        Object[] state = this.a_5;
        ChoiceUserGender.handleClick((ChoiceUserGender) state[0], (View) state[1], (c_2) state[2]);
        return null;
    }
}
