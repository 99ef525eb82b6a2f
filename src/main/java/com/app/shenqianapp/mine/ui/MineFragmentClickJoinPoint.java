package com.app.shenqianapp.mine.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class MineFragmentClickJoinPoint extends AroundClosure
{
	public MineFragmentClickJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array state, not arg, as {MineFragment, View, JoinPoint} in that order; the
	 * JoinPoint is not read.
	 */
	@Override
	public Object run(Object[] arg) {
		Object[] args = state;
		((MineFragment) args[0]).handleClick((View) args[1]);
		return null;
	}
}
