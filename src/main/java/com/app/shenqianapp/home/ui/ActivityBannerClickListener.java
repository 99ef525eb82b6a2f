/*
 * Handles taps on the home activity banner by sending each click through an around-advice before
 * the real handler runs. onClick builds a join point from the shared static part, packs listener,
 * view and join point into an ActivityBannerClickInterceptor, and passes it to AspectRunner. The
 * handler runs only through that closure's run, so whether and when it runs is up to aroundClick.
 * The handler sends users with no current user to login and everyone else to a signed invite web
 * page.
 */
package com.app.shenqianapp.home.ui;

import android.content.Intent;
import android.view.View;

import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.share.ui.InviteWebActivity;
import com.app.shenqianapp.utils.UserManager;

import aop.click.aspect.AspectRunner;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class ActivityBannerClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ActivityBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;

}

    @Override
    public void onClick(View v) {
        try {
            // onClickStaticPart is filled by the static block when the class loads, so it is set
            // before any click arrives.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,this,this,v);
            AspectRunner.aspectOf()
                    .aroundClick(new ActivityBannerClickInterceptor(
                            new Object[]{this, v, joinPoint}
                    )
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * With no current user it opens the login screen and returns; otherwise it builds the signed
     * URL below and opens InviteWebActivity with it.
     */
    static final void handleActivityBannerClick(ActivityBannerClickListener listener, View v, JoinPoint joinPoint) {
        if (UserManager.getCurrentUser() == null) {
            listener.fragment.startActivity(new Intent(listener.fragment.getActivity(), LoginMainActivity.class));
            return;
        }

        Intent intent = new Intent(listener.fragment.getActivity(), InviteWebActivity.class);
        long currentTime = System.currentTimeMillis();
        long userId = UserManager.getUserId();
        int status = 1;
        // With userId 42, currentTime 5000 and status 1 this gives "42,50001": a comma separates
        // id and time, and the status follows the time directly.
        String encryStr = userId + "," + currentTime + status;
        String sign = UserManager.md5(encryStr);
        // The base comes from the saved notice's activity URL; the query repeats the time, id and
        // status used for the sign, then adds the sign itself.
        String activityUrl = UserManager.getSavedNotice().getActivityurl() + "?time=" + currentTime + "&identifi=" + userId + "&status="+status+"&sign=" + sign;
        intent.putExtra("url", activityUrl);
        listener.fragment.startActivity(intent);
    }

    // Rethrows the advice's checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets onClick end with throw rethrow(...), so the catch
        // block needs no return path.
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart onClickStaticPart;
    static {
        Factory factory = new Factory("HomeFragment.java", ActivityBannerClickListener.class);
        // Built once per class; every join point made in onClick shares this static part.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.app.shenqianapp.home.ui.HomeFragment$2",
                             "android.view.View",
                             "v",
                                 "",
                                 "void"),
                        91);
    }

}
