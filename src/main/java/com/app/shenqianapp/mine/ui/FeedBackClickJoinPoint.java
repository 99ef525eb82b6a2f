package com.app.shenqianapp.mine.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class FeedBackClickJoinPoint extends AroundClosure
{
	public FeedBackClickJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array state, not arg, as {FeedBackActivity, View, JoinPoint} in that order.
	 */
	@Override
	public Object run(Object[] arg) {
		Object[] args = state;
		((FeedBackActivity) args[0]).handlePublish((View) args[1]);
		return null;
	}
}
