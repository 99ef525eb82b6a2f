package com.app.shenqianapp.widget;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class SecondClickInvoker extends a_2
{
    public SecondClickInvoker(Object[] args)
    {
        super(args);
    }

    @Override
    public Object a(Object[] args)
    {
        Object[] o = this.a_5;
        // Expects dialog, view, join point in that order; o[0] must be a SingleChoiceDialog or the
        // cast fails.
        SingleChoiceDialog.handleViewClick((SingleChoiceDialog) o[0],   (View) o[1],(JoinPoint) o[2]);
        return null;
    }
}
