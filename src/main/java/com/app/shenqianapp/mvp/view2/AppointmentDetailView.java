package com.app.shenqianapp.mvp.view2;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.AppointmentBean;

/**
 * Callbacks a screen implements to show a single appointment's details.
 */
public interface AppointmentDetailView extends BaseView {

    void showLoading2();

    void showAppointmentDetail(AppointmentBean bean);

    void showMessage2(String msg);

    void showEmpty();

    void hideEmpty();

    void finishView();
}
