package com.app.shenqianapp.mine.ui;

import android.view.View;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class FeedBackClickJoinPoint extends a_2
{
	public FeedBackClickJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array a_5, not arg, as {FeedBackActivity, View, JoinPoint} in that order.
	 */
	@Override
	public Object a(Object[] arg) {
		Object[] args = a_5;
		FeedBackActivity.handlePublish((FeedBackActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
