/*
 * Callbacks a detail screen implements. showAppointmentDetail receives the loaded bean, and each
 * other method reports that one action has finished.
 */
package com.app.shenqianapp.mvp.view2;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.AppointmentBean;

public interface AppointmentDetailView extends BaseView {

    void onJoinEnded();

    void showAppointmentDetail(AppointmentBean bean);

    void onJoinPhotoUploaded(String pictureUrl);

    void onJoined();

    void onPraised();

    void onCommented();
}
