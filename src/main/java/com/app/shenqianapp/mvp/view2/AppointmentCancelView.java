package com.app.shenqianapp.mvp.view2;

import com.app.shenqianapp.base.BaseView;

/**
 * Callbacks for publishing an appointment. onPublished receives the id of the new appointment.
 */
public interface AppointmentCancelView extends BaseView {

    void onPictureUploaded();

    void onPublished(Long publishId);

    void onPublishFeePaid();
}
