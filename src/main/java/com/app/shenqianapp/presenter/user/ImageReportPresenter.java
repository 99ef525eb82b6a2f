/*
 * Sends a report against another user, then uploads its pictures, telling the UserBlockView at
 * each step. submitReport posts the device info map with a nested data map of reporter, reported
 * user, reason and explanation, and passes the new report id to onReportSubmitted. The caller then
 * calls sendImage once per picture with that id, so pictures can go up only after the report
 * exists. Every callback checks the view for null, because the screen may be gone when a response
 * arrives.
 */
package com.app.shenqianapp.presenter.user;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.view.user.UserBlockView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports a user; the pictures then go up one by one under the new report's id.
 */
public class ImageReportPresenter extends BasePresenter<UserBlockView> {

    public ImageReportPresenter(Activity activity, UserBlockView view) {
        super(activity, view);
    }

    public void submitReport(long userId, String reason, String explain) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        Map<String, Object> data = new HashMap<>();
        data.put("myuserid", UserManager.getUserId());
        data.put("userid", userId);
        data.put("reason", reason);
        data.put("explain", explain);
        map.put("data", data);
        apiService.addReport(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false) && getView() != null) {
                    // The code expects getData() to hold a Double, which is cast and cut to a
                    // long, so 57.0 becomes 57.
                    getView().onReportSubmitted(((Double) response.getData()).longValue());
                }
            }
        });
    }

    /**
     * Each picture reports back once it is done, whether it went up or not.
     */
    public void sendImage(String reportId, File file) {
        apiService.uploadFile(reportId, file, 4, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                // The result is not checked before the view is told, and onError tells it too, so
                // every picture ends in one onPictureSent.
                handleResponse(activity, response, false);
                if (getView() != null) {
                    getView().onPictureSent();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().onPictureSent();
                }
            }
        });
    }
}
