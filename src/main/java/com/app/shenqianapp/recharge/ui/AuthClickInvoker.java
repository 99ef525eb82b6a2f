/*
 * Closure handed to the click aspect for the authentication prompt: run unpacks the listener,
 * dialog, boxed button index and join point stored as state, and calls
 * AuthDialogListener.handleClick.
 */
package com.app.shenqianapp.recharge.ui;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AuthClickInvoker extends AroundClosure {
    public AuthClickInvoker(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intValue unboxes the Integer that onClick boxed with Conversions.intObject.
        AuthDialogListener.handleClick((AuthDialogListener) state[0],
                (DialogInterface) state[1],
                Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
