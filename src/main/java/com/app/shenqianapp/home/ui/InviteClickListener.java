/*
 * Handles taps on the home invite image with the same advice routing as the banner listener.
 * onClick wraps listener, view and join point in an InviteClickInterceptor and hands it to
 * AspectRunner, and handleInviteClick runs only through that closure. The handler opens
 * InviteWebActivity when the login check passes.
 */
package com.app.shenqianapp.home.ui;

import android.content.Intent;
import android.view.View;

import com.app.shenqianapp.share.ui.InviteWebActivity;
import com.app.shenqianapp.utils.UserManager;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class InviteClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    InviteClickListener(HomeFragment fragment) {
        this.fragment = fragment;
}

    /**
     * 点击经由切面处理，实际逻辑在 handleInviteClick 中
     */
    @Override
    public void onClick(View v) {
        try {
            // onClickStaticPart is filled by the static block when the class loads, before any
            // click.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,this,this,v);
            AspectRunner.aspectOf()
                    .aroundClick(new InviteClickInterceptor(
                            new Object[]{this, v, joinPoint}
                    )
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleInviteClick(InviteClickListener listener, View v, JoinPoint joinPoint) {
        // Uses hostActivity, which is set in HomeFragment.onAttach; nothing opens when checkLogin
        // returns false.
        if (UserManager.checkLogin(listener.fragment.hostActivity,true,false)) {
            listener.fragment.startActivity(new Intent(listener.fragment.hostActivity, InviteWebActivity.class));
        }

    }

    // Rethrows the advice's checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets onClick end with throw rethrow(...) and compile
        // with no return after it.
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart onClickStaticPart;
    static {
        Factory factory = new Factory("HomeFragment.java", InviteClickListener.class);
        // Built once per class and shared by every join point made in onClick.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.app.shenqianapp.home.ui.HomeFragment$1",
                             "android.view.View",
                             "v",
                                 "",
                                 "void"),
                        82);
    }

}
