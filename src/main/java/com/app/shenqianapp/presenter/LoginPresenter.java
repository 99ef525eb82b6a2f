/*
 * Signs a user in to the app backend and then to the NetEase IM service. Sign-in uses either
 * phone, password and code, or a full user record submitted first. Each path posts the device-info
 * map plus a "user" entry. On an accepted response it parses the returned data into a UserBean and
 * starts NimUIKit.login, keeping the pending future in loginFuture until a callback clears it. All
 * three IM outcomes save the user and report login success to the view, and failures add a message
 * after that. onErrorStatus turns status code 3 into a request to register.
 */
package com.app.shenqianapp.presenter;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.view.SettingsView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

public class LoginPresenter extends BasePresenter<SettingsView> {

    /**
     * Holds the IM login request only while it is in flight; each of the three callbacks resets it
     * through clearLoginFuture.
     */
    private AbortableFuture<LoginInfo> loginFuture;

    public LoginPresenter(Activity activity, SettingsView view) {
        super(activity, view);
    }

    private void clearLoginFuture() {
        this.loginFuture = null;
    }

    public void loginWithPassword(String phone, String password, String code) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(phone, password, code));
        apiService.login(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false)) {
                    // The generic response data is serialized back to JSON and parsed again, which
                    // turns it into a typed UserBean whose accid and token feed the IM login.
                    final UserBean user = GsonUtils.jsonToBean(GsonUtils.toJsonString(response.getData()), UserBean.class);
                    // The id must parse as an int, or parseInt throws and no IM login starts; an
                    // id of 1024 gives sequence 1024 and the JPush alias "1024".
                    int sequence = Integer.parseInt(user.getId().toString());
                    JPushInterface.setAlias(activity, sequence, user.getId() + "");
                    loginFuture = NimUIKit.login(new LoginInfo(user.getAccid(), user.getToken()), new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            LogUtil.info("IM-Login", "login success");
                            clearLoginFuture();
                            // The user is saved before the view is told, so whatever reacts to
                            // onLoginSuccess can already read it from UserManager.
                            UserManager.saveUser(user);
                            if(getView() != null)
                                getView().onLoginSuccess();
                        }

                        @Override
                        public void onFailed(int code) {
                            clearLoginFuture();
                            // An IM failure does not block the app login: the user is still saved
                            // and the view still proceeds, with the failure message shown after.
                            UserManager.saveUser(user);
                            if(getView() != null) {
                                getView().onLoginSuccess();
                                getView().showMessage("聊天系统登陆失败！");
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            clearLoginFuture();
                            UserManager.saveUser(user);
                            if(getView() != null) {
                                getView().onLoginSuccess();
                                getView().showMessage("聊天系统登陆失败！");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onErrorStatus(int code) {
        super.onErrorStatus(code);
        switch (code) {
            case 3:
                if (getView() != null && getView() != null) {
                    getView().onRegisterRequired();
                }
                break;
        }
    }

    public void registerAndLogin(final UserBean user) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", user);
        apiService.submitUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                // The server message is toasted for every response, success or not, before the
                // status is checked.
                ToastUtils.showLong(response.getMsg());
                if (handleResponse(activity, response, false)) {
                    // This user, parsed from the response, shadows the parameter, so the saved
                    // record is what the server returned rather than what was submitted. Unlike
                    // loginWithPassword, no JPush alias is set on this path.
                    final UserBean user = GsonUtils.jsonToBean(GsonUtils.toJsonString(response.getData()), UserBean.class);
                    loginFuture = NimUIKit.login(new LoginInfo(user.getAccid(), user.getToken()), new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            LogUtil.info("IM-Login", "login success");
                            clearLoginFuture();
                            UserManager.saveUser(user);
                            if(getView() != null)
                                getView().onLoginSuccess();
                        }

                        @Override
                        public void onFailed(int code) {
                            clearLoginFuture();
                            UserManager.saveUser(user);
                            if(getView() != null) {
                                getView().onLoginSuccess();
                                getView().showMessage("聊天系统登陆失败！");
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            clearLoginFuture();
                            UserManager.saveUser(user);
                            if(getView() != null) {
                                getView().onLoginSuccess();
                                getView().showMessage("聊天系统登陆失败！");
                            }
                        }
                    });
                }
            }
        });
    }
}
