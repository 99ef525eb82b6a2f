package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Login screen callbacks: logged in, or the account must register first.
 */
public interface SettingsView extends BaseView{
    void onLoginSuccess();
    void onRegisterRequired();
}
