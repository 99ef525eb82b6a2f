/*
 * Handles taps on the video player's back button by passing each click through the single-click
 * aspect before acting on it. onClick builds a JoinPoint from the static part set up once when the
 * class loads, wraps {this, v, joinPoint} in a BackClickJoinPoint and hands it to
 * AspectRunner.aroundClick; when that closure runs, handleBackClick calls the activity's
 * onBackPressed and then finish.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class BackClickListener implements View.OnClickListener
{
	private static JoinPoint.StaticPart onClickStaticPart = null;
	final VideoplayerActivity activity;
	
	static {
		initStaticParts();
	}
	
	BackClickListener(VideoplayerActivity activity) {
		this.activity = activity;
	}
	
	// Describes the onClick execution join point handed to the click aspect
	private static void initStaticParts() {
		Factory factory = new Factory("VideoplayerActivity.java", BackClickListener.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.mine.ui.VideoplayerActivity$1", "android.view.View", "v", "",
						"void"), 109);
	}
	
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			AspectRunner aspect = AspectRunner.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundClick(new BackClickJoinPoint(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
	/**
	 * finish is called no matter what onBackPressed did, so even when onBackPressed returns early
	 * after leaving window fullscreen, this tap still closes the activity.
	 */
	static final void handleBackClick(BackClickListener listener, View v, JoinPoint joinPoint) {
		listener.activity.onBackPressed();
		listener.activity.finish();
	}
	
	// Rethrows the advice's checked throwables unchanged
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
