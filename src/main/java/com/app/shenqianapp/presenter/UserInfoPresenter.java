/*
 * Edits the signed-in user's profile. Gender and city go through the user-update call. The avatar
 * goes through a file upload that may first pass an image risk check and is then synced to the
 * NetEase IM profile. checkImageAndUpload decides whether the risk check runs and hands off to
 * uploadAvatar. uploadAvatar uploads the file and, if the user has an IM account id, pushes the
 * new URL to the IM user service before telling the view. updateGenderCity rewrites the cached
 * user in UserManager after the server accepts.
 */
package com.app.shenqianapp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.view.ReportView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.http.RequestModule;
import com.netease.nim.uikit.utils.Base64Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<ReportView> {

    public UserInfoPresenter(Activity activity, ReportView view) {
        super(activity, view);
    }

    public void updateGenderCity(final int gender, final String city) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        // The request carries only the user id, gender and city, so no other profile fields are
        // sent.
        UserBean userBean = new UserBean(UserManager.getUserId());
        userBean.setGender(gender);
        userBean.setCity(city);
        map.put("user", userBean);
        apiService.updateUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                // The cached copy is updated even when the screen is already gone, so it matches
                // what the server holds; only moving on needs the view.
                if (handleResponse(activity, response, false)) {
                    // The cached user object is changed in place and saved back, so a cached user
                    // must exist when this runs.
                    UserBean bean = UserManager.getCurrentUser();
                    bean.setGender(gender);
                    bean.setCity(city);
                    UserManager.saveUser(bean);
                    if (getView() != null)
                        getView().onProfileSaved();
                }
            }
        });
    }

    public void uploadAvatar(final File file, String url) {
        apiService.uploadFile(url, file, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false)) {
                    // The response data is cast to String, so the server must return the avatar
                    // URL as a string or the cast throws.
                    final String avatarUrl = (String) response.getData();
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                    fields.put(UserInfoFieldEnum.AVATAR, avatarUrl);
                    // With no IM account id the IM update is skipped and the view gets the URL at
                    // once; with one, the view waits for the IM result.
                    if (!TextUtils.isEmpty(UserManager.getCurrentUser().getAccid())) {
                        NIMClient.getService(UserService.class).
                                updateUserInfo(fields).
                                setCallback(new RequestCallbackWrapper() {
                            @Override
                            public void onResult(int code, Object result, Throwable exception) {
                                // Any code other than 200 shows a retry message even though the
                                // file upload itself already succeeded on the server.
                                if (code == 200) {
                                    if (getView() != null)
                                        getView().onAvatarUploaded(avatarUrl);
                                } else {
                                    if (getView() != null)
                                        getView().showMessage("更新头像失败，请重试！");
                                }
                            }
                        });
                    } else {
                        if (getView() != null)
                            getView().onAvatarUploaded(avatarUrl);
                    }
                }
            }
        });
    }

    /**
     * getTraffic 为 "1" 时先将压缩后的图片做风险检测，通过后再上传头像
     */
    public void checkImageAndUpload(final File file, final String url) {
        // The image is compressed and encoded before the flag is checked, so this work also runs
        // when the risk check is skipped.
        String base64 = Base64Utils.imageToBase64(BitmapUtils.compressImage(file.getPath()));
        if (!"1".equals(UserManager.getOfficialDoc().getTraffic())) {
            uploadAvatar(file, url);
            return;
        }
        RequestModule.getInstance().antiFraudImg(activity, base64, new MyDisposableObserver<com.netease.nim.uikit.http.BaseResponse>(activity, true) {
            @Override
            public void onNext(com.netease.nim.uikit.http.BaseResponse response) {
                // An empty risk level or REJECT stops the upload with a toast; any other non-empty
                // level goes on to uploadAvatar with the original file and URL.
                if (TextUtils.isEmpty(response.getRiskLevel()) || response.getRiskLevel().equals("REJECT")) {
                    ToastUtils.showShort(R.string.image_send_error);
                } else {
                    uploadAvatar(file, url);
                }
            }
        });
    }
}
