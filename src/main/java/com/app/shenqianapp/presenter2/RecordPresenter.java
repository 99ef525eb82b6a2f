/*
 * Deletes a record and changes a record's visibility on the server, calling back the RecordView
 * when either request is accepted. Unlike requests that wrap a bean under "data", these put their
 * fields straight into the device-info map.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view.RecordView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.Map;

public class RecordPresenter extends BasePresenter<RecordView> {
    public RecordPresenter(Activity activity, RecordView view) {
        super(activity, view);
    }

    public void deleteRecord(String id) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("id", id);
        map.put("userid", UserManager.getUserId());
        // ftype is fixed at 0 for every deletion, and the request carries both the record id and
        // the current user id.
        map.put("ftype", 0);
        apiService.deleteFile(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null)
                        getView().onRecordDeleted();
                }
            }

        });
    }

    /**
     * 可见性更改
     *
     * @param id  id
     * @param see see
     */
    public void setVisibility(long id, int see) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("id", id);
        // The see value is sent as given, with no range check in this method.
        map.put("see", see);
        apiService.updateSee(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null)
                        getView().onVisibilityChanged();
                }
            }

        });
    }
}
