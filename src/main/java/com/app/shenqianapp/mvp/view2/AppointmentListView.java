package com.app.shenqianapp.mvp.view2;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.AppointmentBean;

import java.util.List;

/**
 * Callbacks a list screen implements. removeAppointment takes a position in the list, not an
 * appointment id.
 */
public interface AppointmentListView extends BaseView {

    void showRefreshing();

    void showListMessage(String msg);

    void showAppointments(List<AppointmentBean> data);

    void hideRefreshing();

    void showHistory(List<AppointmentBean> data);

    void removeAppointment(int pos);

    void showListEmpty();

    void showRetry();

    void hideRetry();

    void showNetworkError();
}
