package com.app.shenqianapp.mine.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class SettingsClickJoinPoint extends a_2
{
	public SettingsClickJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array a_5, not arg, as {SettingsActivity, View, JoinPoint} in that order.
	 */
	@Override
	public Object a(Object[] arg) {
		Object[] args = a_5;
		SettingsActivity.handleClick((SettingsActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
