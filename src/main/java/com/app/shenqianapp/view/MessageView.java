package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Registration screen callbacks: registered, and the SMS code was sent.
 */
public interface MessageView extends BaseView {
    void onRegistered();
    void onCodeSent();
}
