/*
 * Liveness screen built on the SDK's liveness activity. When a check succeeds, it takes the image
 * stored under "Eye" and sends it on two paths. One path writes it to face.png in the app's files
 * directory and uploads that file as multipart. The other path sends the base64 string, with
 * device and user fields, as JSON to the face-match endpoint. A good face-match reply marks the
 * saved user as authenticated and posts an event. checkResponse maps each reply status to a toast,
 * a dialog or a logout.
 */
package com.app.shenqianapp.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomDialog;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Activity for liveness detection
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Decodes the base64 text and writes the bytes over face.png. An IO error is only printed, so
     * the file can be left missing or out of date.
     */
    private void saveImage(String base64Image) {
        byte[] bytes = Base64Utils.decode(base64Image, 2);
        String imagePath = getFilesDir().getAbsolutePath() + File.separator + "face.png";
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imagePath);
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is null only if opening the file failed. Otherwise it is flushed and
            // closed, even when the write throws.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds userid, gender, image and othersid to the map from AppUtils.getDeviceInfo; postJson
     * then sends the whole map as the JSON body.
     */
    public void submitLiveness(String base64Image) {
        Map<String, Object> deviceInfo = AppUtils.getInstance().getDeviceInfo();
        deviceInfo.put("userid", UserManager.getUserId());
        deviceInfo.put("gender", UserManager.getCurrentUser().getGender());
        deviceInfo.put("image", base64Image);
        deviceInfo.put("othersid", UserManager.getCurrentUser().getOthersid());
        MyDisposableObserver<BaseResponse> observer;
        observer = new MyDisposableObserver<BaseResponse>(this, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // Passes false as the finish flag, so a status 1 reply only shows a toast and
                // keeps this screen open.
                if (checkResponse(FaceLivenessExpActivity.this, baseResponse, false)) {
                    ToastUtils.showLong("认证成功");
                    // The user is saved after the flag is set to 1 so the change persists. Event
                    // 10009 is posted only after that save.
                    UserManager.getCurrentUser().setAuthentication(1);
                    UserManager.saveUser(UserManager.getCurrentUser());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBean(10009));
                }
            }
        };
        postJson(deviceInfo, observer);
    }

    /**
     * Must run after saveImage, because the upload reads the same face.png path that saveImage
     * writes. Quality is passed as 5, and the reply is not checked.
     */
    public void handleLivenessResult(String base64Image) {
        saveImage(base64Image);
        uploadImage("" + UserManager.getUserId(), new File(getFilesDir().getAbsolutePath() + File.separator + "face.png"), 5,
                new MyDisposableObserver<BaseResponse>(this, false) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {


                    }
                });
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 活体回调
     *
     * @param status 人脸检测返回码
     */

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // The same "Eye" image feeds both calls. The file is written and its upload is queued
        // before the JSON request is built.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            ToastUtils.showLong("你的认证已提交审核，请耐性等待...");
            handleLivenessResult(base64ImageMap.get("Eye"));
            submitLiveness(base64ImageMap.get("Eye"));
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            // A timeout only shows a toast. No request is sent, and the screen stays open.
            ToastUtils.showLong("采集超时");

        }
    }


    /**
     * Runs the request on the io scheduler and delivers results on the main thread. An encoding
     * failure from buildImagePart goes to observer.onError instead of being thrown.
     */
    public void uploadImage(String id, final File file, int quality, Observer observer) {

        try {
            ApiRequester.api.uploadPicture(id, quality, buildImagePart(file))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (UnsupportedEncodingException e) {
            observer.onError(e);
        }
    }

    public static RequestBody buildImagePart(final File file)
            throws UnsupportedEncodingException {
        return new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(file.getName(), "UTF-8"),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    /**
     * Returns true only for status 0. A null reply shows a toast and returns false. Status 1 shows
     * the message. Status 2 logs the user out. Any other status shows the message and, if the flag
     * is set, finishes the activity. Every case other than 0 returns false.
     */
    public boolean checkResponse(final Context c, final Object data, final Boolean finishAtErrorStatus) {
        BaseResponse baseResponse = ((BaseResponse) data);
        if (baseResponse == null) {
            ToastUtils.showShort("数据异常");
            return false;
        }
        switch (baseResponse.getStatus()) {
            // 成功
            case 0:
                return true;
            // 提示信息
            case 1:
                // With the flag set and a live activity, the message appears in a dialog that
                // cannot be cancelled, and confirming it finishes the activity. Otherwise only a
                // toast is shown.
                if (finishAtErrorStatus) {
                    if (c == null || ((Activity) c).isDestroyed()) {
                        ToastUtils.showShort(baseResponse.getMsg());
                    } else {
                        new CustomDialog.Builder(c).setContent(baseResponse.getMsg())
                                .setPositiveText("确定").setCancelable(false).setCanceledOnTouchOutside(false).onPositive((dialog, which) -> {
                            ((Activity) c).finish();
                        }).show();
                    }
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
                return false;
            // 登录失效，清除用户并回到登录页
            case 2:
                // The stored user is cleared before anything is shown. The dialog cannot be
                // dismissed without confirming, and confirming closes every activity and opens the
                // login screen.
                UserManager.clearUser();
                if (c == null || ((Activity) c).isDestroyed()) {
                    ToastUtils.showShort(baseResponse.getMsg());
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                } else {
                    new CustomDialog.Builder(c)
                            .setContent(baseResponse.getMsg())
                            .setPositiveText("确定").setCancelable(false).setCanceledOnTouchOutside(false)
                            .onPositive((dialog, which) -> {
                                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                                c.startActivity(new Intent(c, LoginMainActivity.class));
                            }).show();
                }
                return false;

        }
        // Reached for any status other than 0, 1 or 2, for example 3.
        ToastUtils.showShort(baseResponse.getMsg());
        if (finishAtErrorStatus) {
            ((Activity) c).finish();
        }
        return false;
    }

    /**
     * Uses the same io-to-main-thread scheduling as uploadImage, but calls the faceMatch endpoint.
     */
    public void postJson(Map<String, Object> params, Observer observer) {
        ApiRequester.api.faceMatch(buildJsonBody(params))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Gson turns the map into one JSON object whose keys are the map keys, sent as
     * application/json in UTF-8.
     */
    private static RequestBody buildJsonBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                GsonUtils.getGson().toJson(params));
    }
}
