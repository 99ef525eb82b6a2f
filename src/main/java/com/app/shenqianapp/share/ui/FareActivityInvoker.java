/*
 * An AspectJ around-closure whose run takes the FareActivity held first in its state array and
 * calls its postCloseEvent.
 */
package com.app.shenqianapp.share.ui;

import org.aspectj.runtime.internal.AroundClosure;

public class FareActivityInvoker extends AroundClosure {
    public FareActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final FareActivity activity = (FareActivity)this.state[0];
        activity.postCloseEvent();
        return null;}}
