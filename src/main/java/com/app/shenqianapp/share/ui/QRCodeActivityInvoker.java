package com.app.shenqianapp.share.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class QRCodeActivityInvoker extends a_2 {
    public QRCodeActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object a(Object[] args) {
        final QRCodeActivity arg0 = (QRCodeActivity)this.a_5[0];
        final View arg1 = (View)this.a_5[1];
        final JoinPoint arg2 = (JoinPoint)this.a_5[2];
        QRCodeActivity.handleClick(arg0, arg1, arg2);
        return null;}}
