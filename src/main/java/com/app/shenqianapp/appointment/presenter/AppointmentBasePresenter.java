/*
 * Presenter with no behaviour of its own; it only binds an Activity to an AppointmentBaseView
 * through BasePresenter's constructor.
 */
package com.app.shenqianapp.appointment.presenter;

import android.app.Activity;

import com.app.shenqianapp.appointment.view.AppointmentBaseView;
import com.app.shenqianapp.base.BasePresenter;

public class AppointmentBasePresenter extends BasePresenter<AppointmentBaseView> {

    public AppointmentBasePresenter(Activity activity, AppointmentBaseView view) {
        super(activity, view);
    }
}
