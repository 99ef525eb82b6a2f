/*
 * Closure for click advice on SearchActivity; run ignores its argument array and calls finishPage
 * on the stored activity.
 */
package com.app.shenqianapp.home.ui;

import org.aspectj.runtime.internal.AroundClosure;

public class SearchClickInterceptor extends AroundClosure {
    public SearchClickInterceptor(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        ((SearchActivity) state[0]).finishPage();
        return null;
    }
}
