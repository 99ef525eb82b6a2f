package com.app.shenqianapp.appointment.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AppointmentFragmentClickInvoker extends AroundClosure {
    public AppointmentFragmentClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] paramInfo) {
        // The stored args must hold the fragment, clicked view and JoinPoint value at indices 0 to 2;
        // paramInfo is ignored.
        Object[] args = state;
        AppointmentFragment.handleFilterClick((AppointmentFragment)args[0],
                (View)args[1]);
        return null;
    }
}
