/*
 * Holds the dialog, view and join point, in that order; run ignores its argument and, when the
 * advice proceeds, calls SingleChoiceDialog.handleViewClick with them.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class SingleChoiceDialogClickInvoker extends AroundClosure
{
    public SingleChoiceDialogClickInvoker(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] o = this.state;
        SingleChoiceDialog.handleViewClick((SingleChoiceDialog) o[0],   (View) o[1],(JoinPoint) o[2]);
        return null;
    }
}
