/*
 * An AspectJ around-closure whose run reads the ShareActivity and the JoinPoint from its state
 * array, in the order viewClick stored them, and calls ShareActivity.handleViewClick.
 */
package com.app.shenqianapp.share.ui;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ShareActivityInvoker extends AroundClosure {
    public ShareActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final ShareActivity activity = (ShareActivity)this.state[0];
        final JoinPoint joinPoint = (JoinPoint)this.state[1];
        ShareActivity.handleViewClick(activity, joinPoint);
        return null;}}
