package com.app.shenqianapp.view2;

import com.app.shenqianapp.base.BaseView;

public interface UploadView extends BaseView {
    void onSuccess();
}
