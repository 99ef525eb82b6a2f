package com.app.shenqianapp.view;

import com.app.shenqianapp.base.BaseView;

/**
 * Settings screen callbacks that show and hide its loading indicator.
 */
public interface SettingsView extends BaseView{
    void hideLoading3();
    void showLoading3();
}
