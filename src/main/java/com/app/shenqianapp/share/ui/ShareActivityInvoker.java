package com.app.shenqianapp.share.ui;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class ShareActivityInvoker extends a_2 {
    public ShareActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        final ShareActivity arg0 = (ShareActivity)this.a_5[0];
        final JoinPoint arg1 = (JoinPoint)this.a_5[1];
        ShareActivity.handleViewClick(arg0, arg1);
        return null;}}
