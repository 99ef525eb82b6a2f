package com.app.shenqianapp.mvp.view2;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.AppointmentBean;

import java.util.List;

/**
 * Callbacks a list screen implements. onJoinEnded takes a position in the list, not an
 * appointment id.
 */
public interface AppointmentListView extends BaseView {

    void clearAppointments();

    void onJoinPhotoUploaded(String pictureUrl);

    void appendAppointments(List<AppointmentBean> data);

    void onLoadMoreFailed();

    void showAppointments(List<AppointmentBean> data);

    void onJoinEnded(int pos);

    void onLoadMoreEnd();

    void onJoined();

    void onPraised();

    void onCommented();
}
