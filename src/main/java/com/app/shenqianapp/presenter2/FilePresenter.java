/*
 * Asks the server to record a file as burned for a user. Once the server accepts, it tells the
 * BurnView to start its burn countdown. The request goes to the insertAlbum endpoint with a
 * FileBean holding the file id, user id and source id under "data". Nothing reaches the view if
 * the response is rejected or the view is gone.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view.BurnView;
import com.app.shenqianapp.utils.AppUtils;

import java.util.Map;

/**
 * Presenter that marks a file burned and notifies the BurnView.
 */
public class FilePresenter extends BasePresenter<BurnView> {
    public FilePresenter(Activity activity, BurnView view) {
        super(activity, view);
    }

    /**
     * 焚毁文件
     *
     * @param id 文件id
     * @param userId 用户id
     * @param fromId 来源id
     */
    public void burnFile(long id, long userId, long fromId) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        FileBean fileBean = new FileBean(id);
        fileBean.setUserid(userId);
        fileBean.setSourceid(fromId);
        map.put("data", fileBean);
        apiService.insertAlbum(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null) {
                        // The countdown starts only after the server accepts, so a failed request
                        // never starts it.
                        getView().startBurnCountdown();
                    }
                }
            }
        });
    }

}
