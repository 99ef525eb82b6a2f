/*
 * One callback, telling a screen to start its burn countdown.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;

public interface BurnView extends BaseView {
    void startBurnCountdown();
}
