package com.app.shenqianapp.mine.ui;

import g.a.b.b.a_2;

import org.aspectj.lang.JoinPoint;

public class ReadBurnJoinPoint extends a_2
{
	public ReadBurnJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array a_5, not arg. It holds only two entries, {ReadBurnFragment,
	 * JoinPoint}, with no view.
	 */
	@Override
	public Object a(Object[] arg) {
		Object[] args = a_5;
		ReadBurnFragment.openVipRecharge((ReadBurnFragment) args[0], (JoinPoint) args[1]);
		return null;
	}
}
