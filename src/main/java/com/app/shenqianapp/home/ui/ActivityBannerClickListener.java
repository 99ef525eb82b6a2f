package com.app.shenqianapp.home.ui;

import android.content.Intent;
import android.view.View;

import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.share.ui.InviteWebActivity;
import com.app.shenqianapp.utils.UserManager;

import d.b.a.d_2;

import g.a.b.c.e_2;

import org.aspectj.lang.JoinPoint;

class ActivityBannerClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ActivityBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;

}

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = e_2.a(onClickStaticPart,this,this,v);
            d_2.f()
                    .a(new ActivityBannerClickInterceptor(
                            new Object[]{this, v, joinPoint}
                    )
                    .a(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleActivityBannerClick(ActivityBannerClickListener act, View v, JoinPoint joinPoint) {
        if (UserManager.getCurrentUser() == null) {
            act.fragment.startActivity(new Intent(act.fragment.getActivity(), LoginMainActivity.class));
            return;
        }

        Intent intent = new Intent(act.fragment.getActivity(), InviteWebActivity.class);
        long currentTime = System.currentTimeMillis();
        long userId = UserManager.getUserId();
        int status = 1;
        String encryStr = userId + "," + currentTime + status;
        String sign = UserManager.md5(encryStr);
        String activityUrl = UserManager.getSavedNotice().getActivityurl() + "?time=" + currentTime + "&identifi=" + userId + "&status="+status+"&sign=" + sign;
        intent.putExtra("url", activityUrl);
        act.fragment.startActivity(intent);
    }

    // Rethrows the advice's checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart onClickStaticPart;
    static {
        e_2 factory = new e_2("HomeFragment.java", ActivityBannerClickListener.class);
        onClickStaticPart = factory.b("method-execution",
                factory.b("1",
                        "onClick",
                        "com.app.shenqianapp.home.ui.HomeFragment$2",
                             "android.view.View",
                             "v",
                                 "",
                                 "void"),
                        91);
    }

}
