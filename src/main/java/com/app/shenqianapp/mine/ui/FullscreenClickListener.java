/*
 * Handles taps on the video player's fullscreen button by routing each click through the
 * single-click aspect. The join point's static part is built once when the class loads; onClick
 * pairs it with this listener and the clicked view, wraps {this, v, joinPoint} in a
 * FullscreenClickJoinPoint and passes it to AspectRunner.aroundClick. When the closure runs,
 * handleFullscreenClick asks the activity's OrientationUtils to resolve the rotation.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class FullscreenClickListener implements View.OnClickListener
{
	private static JoinPoint.StaticPart onClickStaticPart = null;
	final VideoplayerActivity activity;
	
	static {
		initStaticParts();
	}
	
	FullscreenClickListener(VideoplayerActivity activity) {
		this.activity = activity;
	}
	
	// Describes the onClick execution join point handed to the click aspect
	private static void initStaticParts() {
		Factory factory = new Factory("VideoplayerActivity.java", FullscreenClickListener.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.mine.ui.VideoplayerActivity$2", "android.view.View", "v", "",
						"void"), 116);
	}
	
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			AspectRunner aspect = AspectRunner.aspectOf();
			Object[] args = {this, v, joinPoint};
			// The array order must match what FullscreenClickJoinPoint.run casts: listener first,
			// then view, then join point.
			aspect.aroundClick(new FullscreenClickJoinPoint(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
	static final void handleFullscreenClick(FullscreenClickListener listener, View v, JoinPoint joinPoint) {
		// Needs orientationUtils, which initData assigns before this listener is attached.
		listener.activity.orientationUtils.resolveByClick();
	}
	
	// Rethrows the advice's checked throwables unchanged
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
