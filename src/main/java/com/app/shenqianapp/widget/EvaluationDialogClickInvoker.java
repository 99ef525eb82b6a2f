/*
 * Closure that stores {dialog, view, joinPoint} as its state and, when run, passes them to
 * EvaluationDialog.handleClick, ignoring run's own args and returning null.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class EvaluationDialogClickInvoker extends AroundClosure {
    public EvaluationDialogClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EvaluationDialog.handleClick((EvaluationDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
