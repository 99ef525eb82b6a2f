package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Message screen callbacks: show a message, and redraw data after a change.
 */
public interface MessageView extends BaseView {
    void showMessage();
    void refreshData();
}
