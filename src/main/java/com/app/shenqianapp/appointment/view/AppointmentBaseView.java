/*
 * View contract that adds nothing to BaseView; AppointmentBasePresenter is typed on it.
 */
package com.app.shenqianapp.appointment.view;

import com.app.shenqianapp.base.BaseView;

public interface AppointmentBaseView extends BaseView {
}
