package com.app.shenqianapp.presenter;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.view.DetailView;
import com.app.shenqianapp.utils.AppUtils;

import java.util.Map;

public class AccountPresenter extends BasePresenter<DetailView> {

    public AccountPresenter(Activity activity, DetailView view) {
        super(activity, view);
    }

    /**
     * On success with the view attached, the view hears that the code was sent. super.onNext then runs for
     * every response, after the view callback.
     */
    public void bindPhone(final String phone) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(phone));
        apiService.getPasswordCode(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false) && getView() != null) {
                    getView().onCodeSent();
                }
                super.onNext(response);
            }
        });
    }

    /**
     * The view hears of the reset only when the server accepts the update and the view is still
     * attached.
     */
    public void submitAccount(String type, String name, String id) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(type, name, id));
        apiService.updateUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false) && getView() != null) {
                    getView().onPasswordReset();
                }
            }
        });
    }
}
