/*
 * One callback, telling a screen that sending feedback succeeded.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;

public interface FeedBackView extends BaseView {
    void onFeedbackSuccess();
}
