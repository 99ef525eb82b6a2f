/*
 * Holds the dialog, view and join point, in that order, and when the around-advice proceeds, run
 * ignores its argument and calls BottomCirTraDialog.handleViewClick with them.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class BottomCirTraDialogClickInvoker extends AroundClosure
{
    public BottomCirTraDialogClickInvoker(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] o = this.state;
        BottomCirTraDialog.handleViewClick((BottomCirTraDialog) o[0],   (View) o[1],(JoinPoint) o[2]);
        return null;
    }
}
