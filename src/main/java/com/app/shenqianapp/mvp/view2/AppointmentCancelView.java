package com.app.shenqianapp.mvp.view2;

import com.app.shenqianapp.base.BaseView;

/**
 * Callbacks for a cancel request. showCancelled receives the id of the cancelled appointment.
 */
public interface AppointmentCancelView extends BaseView {

    void hideLoading2();

    void showCancelled(Long id);

    void showCancelFailed();
}
