/*
 * An AspectJ around-closure whose run reads a FriendActivity and a View from its state array, in
 * that order, and passes that view to the activity's finishOnLeftIcon.
 */
package com.app.shenqianapp.share.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class FriendActivityInvoker extends AroundClosure {
    public FriendActivityInvoker(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final FriendActivity activity = (FriendActivity)this.state[0];
        final View view = (View)this.state[1];
        activity.finishOnLeftIcon(view);
        return null;}}
