package com.app.shenqianapp.msg.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class SystemMsgFragmentClosure extends AroundClosure {

    public SystemMsgFragmentClosure(Object[] state) {
        super(state);
    }

    // Runs the woven method body with the arguments kept in the closure state
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((SystemMsgFragment) state[0]).handleLayoutClick((View) state[1]);
        return null;
    }
}
