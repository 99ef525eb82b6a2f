/*
 * Sends photo edits for the EditPicView. deletePhoto removes a photo by id and setPhotoSee changes
 * its see value. Each builds on the device info map and calls the view back only after
 * handleResponse accepts the response. Rejected responses and errors go to the shared observer and
 * handleResponse, and the view gets no call.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.mvp.view.EditPicView;

import java.util.Map;

public class EditPicPresenter extends BasePresenter<EditPicView> {
    public EditPicPresenter(Activity activity, EditPicView view) {
        super(activity, view);
    }
    /**
     * Deletes a photo through the file delete endpoint, sending ftype 0 with the current user
     * id.
     */
    public void deletePhoto(String photoId){
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        tokenMap.put("id", photoId);
        tokenMap.put("userid", UserManager.getUserId());
        tokenMap.put("ftype", 0);
        apiService.deleteFile(tokenMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        // The view is told only on success, and a null view is skipped because the
                        // screen may have closed.
                        getView().onDeleteSuccess();
                    }
                }
            }
        });
    }
    /**
     * Sends the photo id with the see value and reports success through onSetSuccess.
     */
    public void setPhotoSee(long photoId,int seen) {
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        // Unlike deletePhoto, this request carries no user id, only the photo id and the see
        // value.
        tokenMap.put("id", photoId);
        tokenMap.put("see", seen);
        apiService.updateSee(tokenMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        getView().onSetSuccess();
                    }
                }
            }
        });
    }
}
