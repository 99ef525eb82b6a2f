package com.app.shenqianapp.share.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class FriendActivityInvoker extends AroundClosure {
    public FriendActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final FriendActivity arg0 = (FriendActivity)this.state[0];
        final View arg1 = (View)this.state[1];
        arg0.finishOnLeftIcon(arg1);
        return null;}}
