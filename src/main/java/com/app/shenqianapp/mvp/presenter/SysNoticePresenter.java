package com.app.shenqianapp.mvp.presenter;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view.SysNoticeView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.Map;

public class SysNoticePresenter extends BasePresenter<SysNoticeView> {

    public SysNoticePresenter(Activity activity, SysNoticeView view) {
        super(activity, view);
    }

    public void loadSysNotice() {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        params.put("userid", UserManager.getUserId());
        apiService.getSysNotice(params, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse value) {
                boolean success = handleResponse(activity, value, false);
                if (success) {
                    if (getView() != null){
                        SysNotice sysNotice = GsonUtils.objectToBean(value.getData(), SysNotice.class);
                        getView().showSysNotice(sysNotice);
                    }

                }
            }
        });
    }
}
