package com.app.shenqianapp.share.ui;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ShareActivityInvoker extends AroundClosure {
    public ShareActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final ShareActivity arg0 = (ShareActivity)this.state[0];
        final JoinPoint arg1 = (JoinPoint)this.state[1];
        ShareActivity.handleViewClick(arg0, arg1);
        return null;}}
