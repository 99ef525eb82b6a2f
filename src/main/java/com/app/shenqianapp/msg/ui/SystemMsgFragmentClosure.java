package com.app.shenqianapp.msg.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.c_2;

public class SystemMsgFragmentClosure extends a_2 {

    public SystemMsgFragmentClosure(Object[] state) {
        super(state);
    }

    // Runs the woven method body with the arguments kept in the closure state
    @Override
    public Object a(Object[] args) {
        Object[] state = this.a_5;
        SystemMsgFragment.handleLayoutClick(((SystemMsgFragment)state[0]),((View)state[1]),((c_2)state[2]));
        return null;
    }
}
