/*
 * Sends the user's feedback text to the server and tells the feedback view when it is accepted.
 * The request body is the device-info map plus the user id and the text. The view callback runs
 * only when handleResponse accepts the reply and a view is still attached.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.mvp.view.FeedBackView;

import java.util.Map;

public class MatterPresenter extends BasePresenter<FeedBackView> {
    public MatterPresenter(Activity activity, FeedBackView view) {
        super(activity, view);
    }
    /**
     * Sends feedback text for the current user. showLoading goes straight to the observer as its second
     * argument.
     */
    public void submitMatter(boolean showLoading, String matter) {
        // The device-info map is the base body, and the request fields are added to it.
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        tokenMap.put("userid", UserManager.getUserId());
        tokenMap.put("matter", matter);
        apiService.submitFeedback(tokenMap, new MyDisposableObserver<BaseResponse>(activity, showLoading) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    // getView() can return null, so the callback is skipped rather than
                    // dereferenced.
                    if (getView() != null) {
                        getView().onFeedbackSuccess();
                    }
                }
            }
        });
    }
}
