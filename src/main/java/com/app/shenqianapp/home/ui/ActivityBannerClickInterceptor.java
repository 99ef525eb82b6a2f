package com.app.shenqianapp.home.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class ActivityBannerClickInterceptor extends a_2 {
    public ActivityBannerClickInterceptor(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object a(Object[] arguments) {
        Object[] state = this.a_5;
        ActivityBannerClickListener.handleActivityBannerClick((ActivityBannerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
