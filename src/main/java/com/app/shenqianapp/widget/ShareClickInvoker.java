package com.app.shenqianapp.widget;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class ShareClickInvoker extends a_2
{
    public ShareClickInvoker(Object[] args)
    {
        super(args);
    }

    @Override
    public Object a(Object[] args)
    {
        // Unpacks dialog, view and join point in the order ShareDialog.onClick packed them.
        Object[] o = this.a_5;
        ShareDialog.handleShareClick((ShareDialog) o[0],   (View) o[1],(JoinPoint) o[2]);
        return null;
    }
}
