/*
 * Saves an edited profile to the server and then updates the other places the profile is used. On
 * a reply that handleResponse accepts, the server's copy of the user is stored through
 * UserManager. The push tags are rebuilt from the appointment range and gender. The display name
 * is pushed to the NIM user service when the account has an accid and the caller asked for it. The
 * view hears onSaveSuccess only after every step it waits for has finished.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.mvp.view.EditDataView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ProfilePresenter extends BasePresenter<EditDataView> {

    public ProfilePresenter(Activity activity, EditDataView view) {
        super(activity, view);
    }
    /**
     * nim chooses whether the name is also updated in NIM. When nim is false, success is reported
     * as soon as the server save and the push tags are done.
     */
    public void saveProfile(UserBean user,boolean nim) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", user);
        apiService.updateUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    // The reply data is round-tripped through JSON into a UserBean. The
                    // getCurrentUser() check below then reads this freshly saved copy.
                    UserManager.saveUser(GsonUtils.jsonToBean(GsonUtils.toJsonString(baseResponse.getData()), UserBean.class));
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                    fields.put(UserInfoFieldEnum.Name, user.getName());
                    // The id must be a numeric string within int range, or parseInt throws inside
                    // the callback. The same value is used as the sequence number for both tag
                    // calls.
                    int userId = Integer.parseInt(user.getId().toString());
                    JPushInterface.cleanTags(activity, userId);
                    // The range is split on "/" to form tags, and the gender is added as a string.
                    // For example, "x/y" with gender 1 gives the tag set {"x", "y", "1"}. The Set
                    // also drops duplicate parts.
                    String[] split = user.getAppointmentRange().split("/");
                    Set<String> set = new HashSet<>();
                    for (String s : split) {
                        set.add(s);
                    }
                    set.add(user.getGender() + "");
                    JPushInterface.setTags(activity, userId, set);
                    // Without an accid there is no NIM account to update, so success is reported
                    // directly.
                    if (!TextUtils.isEmpty(UserManager.getCurrentUser().getAccid()) && nim) {
                        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper() {
                            @Override
                            public void onResult(int code, Object result, Throwable exception) {
                                // Only code 200 counts as success. Any other code shows a retry
                                // message and logs the exception if there is one.
                                if (code == 200) {
                                    if (getView() != null) {
                                        getView().onSaveSuccess();
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showMessage("更新数据失败，请重试！");
                                    }
                                    if (exception != null) {
                                        LogUtil.logStackTrace(exception);
                                    }
                                }
                            }
                        });
                    }else {
                        if (getView() != null) {
                            getView().onSaveSuccess();
                        }
                    }
                }
            }
        });
    }
}
