/*
 * Click listener for the close icon of HuodongTipsDialog's non-type-1 layout, holding the dialog
 * to close. Each onClick makes a join point from the static part built once at class load. It then
 * passes a WomanCloseInvoker over listener, view and join point to AspectRunner.aroundClick, and
 * handleClick does the dismissing.
 */
package com.app.shenqianapp.widget;

import android.view.View;

import aop.click.aspect.AspectRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WomanCloseListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Given by the constructor and never reassigned; handleClick dismisses exactly this dialog.
     */
    final HuodongTipsDialog dialog;

    static {
        initJoinPoint();
    }

    WomanCloseListener(HuodongTipsDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("HuodongTipsDialog.java", WomanCloseListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.app.shenqianapp.widget.HuodongTipsDialog$3", "android.view.View", "v", "",
                        "void"), 74);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AspectRunner aspect = AspectRunner.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new WomanCloseInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates as is out of onClick.
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(WomanCloseListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
