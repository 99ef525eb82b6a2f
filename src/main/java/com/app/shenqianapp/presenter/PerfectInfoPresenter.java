/*
 * Sends profile data from the onboarding screens to the server and tells the MessageView when each
 * step is accepted. Every request starts from the device-info map with a "user" entry. updateName
 * requests a verification code, submitExtraInfo registers with the three given strings plus any
 * stored recommender id, and saveUserInfo submits a whole UserBean.
 */
package com.app.shenqianapp.presenter;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.view.MessageView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

public class PerfectInfoPresenter extends BasePresenter<MessageView> {

    public PerfectInfoPresenter(Activity activity, MessageView view) {
        super(activity, view);
    }

    /**
     * The view hears that the code was sent only on success with the view attached. super.onNext runs for every
     * response afterwards.
     */
    public void updateName(String name) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(name));
        apiService.getVerificationCode(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false) && getView() != null) {
                    getView().onCodeSent();
                }
                super.onNext(response);
            }
        });
    }

    public void submitExtraInfo(String industry, String monthly, String expect) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        UserBean userBean = new UserBean(industry, monthly, expect);
        // When getRecommenderId returns -1 othersid is left unset; any other value, for example
        // 57, is copied into othersid. The id is read twice, once to test it and once to copy it.
        if (UserManager.getRecommenderId() != -1) {
            userBean.setOthersid(UserManager.getRecommenderId());
        }
        map.put("user", userBean);
        // Only an accepted response reaches the view; unlike updateName, super.onNext is not
        // called here.
        apiService.register(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                // Both the status check and the attached-view check must pass before onRegistered
                // fires; a rejected response produces no view call at all.
                if (handleResponse(activity, response, false)) {
                    if (getView() != null) {
                        getView().onRegistered();
                    }
                }
            }
        });
    }

    /**
     * Uses the same submitUser endpoint as LoginPresenter.registerAndLogin, but only reports
     * onRegistered, with no IM login and no local save of the user.
     */
    public void saveUserInfo(UserBean bean) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", bean);
        apiService.submitUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                // On failure, the server message is passed to ToastUtils.showLong. On success, the view is told
                // only if it is still attached.
                if (handleResponse(activity, response, false)) {
                    if (getView() != null) {
                        getView().onRegistered();
                    }
                } else {
                    ToastUtils.showLong(response.getMsg());
                }
            }
        });
    }
}
