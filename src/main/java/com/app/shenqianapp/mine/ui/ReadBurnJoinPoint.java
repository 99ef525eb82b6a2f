package com.app.shenqianapp.mine.ui;

import org.aspectj.runtime.internal.AroundClosure;

public class ReadBurnJoinPoint extends AroundClosure
{
	public ReadBurnJoinPoint(Object[] arg) {
		super(arg);
	}
	
	/**
	 * Reads the stored array state, not arg. It holds only two entries, {ReadBurnFragment,
	 * JoinPoint}, with no view.
	 */
	@Override
	public Object run(Object[] arg) {
		Object[] args = state;
		((ReadBurnFragment) args[0]).openVipRecharge();
		return null;
	}
}
