/*
 * One callback, telling a screen that saving the data succeeded.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;

public interface EditDataView extends BaseView {
    void onSaveSuccess();
}
