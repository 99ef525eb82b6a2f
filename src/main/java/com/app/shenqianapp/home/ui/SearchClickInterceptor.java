package com.app.shenqianapp.home.ui;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class SearchClickInterceptor extends a_2 {
    public SearchClickInterceptor(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object a(Object[] arguments) {
        Object[] state = this.a_5;
        SearchActivity.finishPage((SearchActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
