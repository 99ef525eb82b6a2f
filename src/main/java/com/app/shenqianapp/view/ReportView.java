package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Callbacks a report screen adds to BaseView: a toast with the cause, and hiding progress.
 */
public interface ReportView extends BaseView{
    void showToast(String cause);
    void hideProgress();
}
