package com.app.shenqianapp.mvp.presenter;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.mvp.view.SocialView;

public class SocialPresenter extends BasePresenter<SocialView> {

    public SocialPresenter(Activity activity, SocialView view) {
        super(activity, view);
    }
}
