package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Password reset screen callbacks: the password was reset, and the SMS code was sent.
 */
public interface DetailView extends BaseView{
    void onPasswordReset();
    void onCodeSent();
}
