/*
 * Presenter for the home view that only passes the activity and view to BasePresenter.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.view2.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(Activity activity, HomeView view) {
        super(activity, view);
    }
}
