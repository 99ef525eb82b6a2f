package com.app.shenqianapp.mine.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class EditDataClickJoinPoint extends AroundClosure
{
	public EditDataClickJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array state, not arg, as {EditDataActivity, View, JoinPoint} in that order; the
	 * JoinPoint is not read.
	 */
	@Override
	public Object run(Object[] arg) {
		Object[] args = state;
		((EditDataActivity) args[0]).dispatchClick((View) args[1]);
		return null;
	}
}
