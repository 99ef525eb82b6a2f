/*
 * Uploads a file under the given name and calls the upload view's onSuccess when handleResponse
 * accepts the reply and a view is still attached.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.view2.UploadView;

import java.io.File;

public class UploadPresenter extends BasePresenter<UploadView> {
    public UploadPresenter(Activity activity, UploadView view) {
        super(activity, view);
    }

    public void uploadFile(String fileName,File file) {
        try {
            apiService.uploadFile(fileName,file, new MyDisposableObserver<BaseResponse>(activity, true) {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    if (handleResponse(activity, baseResponse,false)) {
                        if (getView() != null) {
                            getView().onSuccess();
                        }
                    }
                }
            });
        } catch (RuntimeException e) {
            // Only exceptions thrown synchronously by the uploadFile call are caught here. They
            // are logged, and the view gets no callback.
            LogUtil.logStackTrace(e);
        }
    }
}
