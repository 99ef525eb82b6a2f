/*
 * An AspectJ around-closure whose run unpacks the QRCodeActivity, the clicked View and the
 * JoinPoint from its state array, in the order onClick stored them, and forwards them to
 * QRCodeActivity.handleClick.
 */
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
        final QRCodeActivity activity = (QRCodeActivity)this.state[0];
        final View view = (View)this.state[1];
        final JoinPoint joinPoint = (JoinPoint)this.state[2];
        QRCodeActivity.handleClick(activity, view, joinPoint);
        return null;}}
