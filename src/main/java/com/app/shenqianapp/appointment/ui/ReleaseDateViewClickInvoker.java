package com.app.shenqianapp.appointment.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.c_2;

public class ReleaseDateViewClickInvoker extends a_2 {
    public ReleaseDateViewClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object a(Object[] paramInfo) {
        // The stored args must hold the activity, clicked view and c_2 value at indices 0 to 2;
        // paramInfo is unused.
        Object[] objArray = a_5;
        ReleaseDateActivity.handleViewClick((ReleaseDateActivity)objArray[0],
                (View)objArray[1],
                (c_2)objArray[2]);
        return null;
    }
}
