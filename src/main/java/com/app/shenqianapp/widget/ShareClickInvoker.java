/*
 * Holds the dialog, view and join point, in that order; run ignores its argument and passes them
 * to ShareDialog.handleShareClick when the advice proceeds.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ShareClickInvoker extends AroundClosure
{
    public ShareClickInvoker(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] o = this.state;
        ShareDialog.handleShareClick((ShareDialog) o[0],   (View) o[1],(JoinPoint) o[2]);
        return null;
    }
}
