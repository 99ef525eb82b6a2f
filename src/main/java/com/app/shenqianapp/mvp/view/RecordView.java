/*
 * Callbacks a record screen gets after a delete or a visibility change.
 */
package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;

public interface RecordView extends BaseView {
    void onRecordDeleted();
    void onVisibilityChanged();
}
