/*
 * Privacy screen callbacks: save a switch setting with its price, or restore a switch.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;

public interface PrivacyView extends BaseView {
    void saveSetting(int type, boolean isOn, int price);
    void restoreSwitch(int type, boolean isOn);
}
