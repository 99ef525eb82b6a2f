/*
 * Closure for click advice on ReportActivity; run ignores its argument array and calls
 * pickPictures with the stored activity and view.
 */
package com.app.shenqianapp.home.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ReportClickInterceptor extends AroundClosure {
    public ReportClickInterceptor(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        ((ReportActivity) state[0]).pickPictures((View) state[1]);
        return null;
    }
}
