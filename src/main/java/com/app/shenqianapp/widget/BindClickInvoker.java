package com.app.shenqianapp.widget;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class BindClickInvoker extends a_2
{
    public BindClickInvoker(Object[] args)
    {
        super(args);
    }

    @Override
    public Object a(Object[] args)
    {
        Object[] o = this.a_5;
        // Expects dialog, view, join point; o[0] must be a BottomCirTraDialog or the cast fails.
        BottomCirTraDialog.handleViewClick((BottomCirTraDialog) o[0],   (View) o[1],(JoinPoint) o[2]);
        return null;
    }
}
