package com.app.shenqianapp.share.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class QRCodeActivityInvoker extends AroundClosure {
    public QRCodeActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final QRCodeActivity arg0 = (QRCodeActivity)this.state[0];
        final View arg1 = (View)this.state[1];
        final JoinPoint arg2 = (JoinPoint)this.state[2];
        QRCodeActivity.handleClick(arg0, arg1, arg2);
        return null;}}
