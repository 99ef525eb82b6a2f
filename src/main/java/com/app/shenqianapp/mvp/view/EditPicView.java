/*
 * Callbacks telling a picture screen that setting or deleting succeeded.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;

public interface EditPicView extends BaseView {
    void onSetSuccess();
    void onDeleteSuccess();
}
