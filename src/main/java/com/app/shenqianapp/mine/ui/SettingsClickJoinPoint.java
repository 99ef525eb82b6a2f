package com.app.shenqianapp.mine.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class SettingsClickJoinPoint extends AroundClosure
{
	public SettingsClickJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array state, not arg, as {SettingsActivity, View, JoinPoint} in that order.
	 */
	@Override
	public Object run(Object[] arg) {
		Object[] args = state;
		SettingsActivity.handleClick((SettingsActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
