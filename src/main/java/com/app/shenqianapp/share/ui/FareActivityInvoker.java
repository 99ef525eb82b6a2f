package com.app.shenqianapp.share.ui;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class FareActivityInvoker extends a_2 {
    public FareActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        final FareActivity arg0 = (FareActivity)this.a_5[0];
        final JoinPoint arg1 = (JoinPoint)this.a_5[1];
        FareActivity.postCloseEvent(arg0, arg1);
        return null;}}
