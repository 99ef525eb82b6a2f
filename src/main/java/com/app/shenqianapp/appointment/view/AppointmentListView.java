/*
 * Callbacks that AppointmentListPresenter uses to replace or append a page of appointments and to
 * show the empty, end-of-data and load-failed states.
 */
package com.app.shenqianapp.appointment.view;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.AppointmentBean;

import java.util.List;

public interface AppointmentListView extends BaseView {

    void setAppointments(List<AppointmentBean> appointments);

    void addAppointments(List<AppointmentBean> appointments);

    void showNoMoreData();

    void showEmpty();

    void showLoadFailed();
}
