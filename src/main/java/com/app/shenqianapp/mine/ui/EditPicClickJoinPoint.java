package com.app.shenqianapp.mine.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class EditPicClickJoinPoint extends AroundClosure
{
	public EditPicClickJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array state, not arg, as {EditPicActivity, View, JoinPoint} in that order.
	 */
	@Override
	public Object run(Object[] arg) {
		Object[] args = state;
		((EditPicActivity) args[0]).finishActivity((View) args[1]);
		return null;
	}
}
