/*
 * Backs the "mine" screen with requests for album files, user info, the burned-photo count, a
 * version check, recovering burned photos, WeChat union id binding, evaluations and image uploads.
 * Each request starts from the device-info map, adds one payload key, and reaches the MineView
 * only when handleResponse accepts the reply and the view is still attached. Sending an image is a
 * chain: sendImage compresses and Base64-encodes it, screens it with antiFraudImg when the saved
 * official doc's traffic flag is "1", and only then calls uploadAvatar or uploadImage. loadUser
 * and checkVersion write to UserManager, and later calls read that state back through
 * getCurrentUser and getOfficialDoc.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.DataBean;
import com.app.shenqianapp.entity.EvaluationBean;
import com.app.shenqianapp.entity.FileBean;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.mvp.view.MineView;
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
import java.util.List;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<MineView> {
    public UserInfoPresenter(Activity activity, MineView view) {
        super(activity, view);
    }

    /**
     * loading turns the observer's loading indicator on or off. The reply data is converted to a
     * list of FileBean for the album.
     */
    public void loadFiles(boolean loading) {
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        FileBean fileQuery = new FileBean(UserManager.getUserId(),0);
        // The query carries the current user id both as its owner and as its source id.
        fileQuery.setSourceid(UserManager.getUserId());
        tokenMap.put("data", fileQuery);
        apiService.getFiles(tokenMap, new MyDisposableObserver<BaseResponse>(activity, loading) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse, false)) {
                    List<FileBean> files = GsonUtils.objectToList(baseResponse.getData(), FileBean.class);
                    if (getView() != null) {
                        getView().showAlbum(files);
                    }
                }
            }
        });
    }
    /**
     * The fetched user is saved through UserManager before it is shown, so later reads of the
     * current user see the fresh data.
     */
    public void loadUser(boolean loading) {
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        UserBean userBean = new UserBean(UserManager.getUserId());
        tokenMap.put("user", userBean);
        apiService.getUserInfo(tokenMap, new MyDisposableObserver<BaseResponse>(activity, loading) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse, false)) {
                    UserBean user = GsonUtils.convertToBean(baseResponse.getData(), UserBean.class);
                    UserManager.saveUser(user);
                    if (getView() != null) {
                        getView().showUserInfo(user);
                    }
                }
            }
        });
    }
    /**
     * This runs without a loading indicator, since the observer gets false.
     */
    public void loadBurnCount() {
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        DataBean dataBean = new DataBean();
        dataBean.setUserid(UserManager.getUserId());
        tokenMap.put("data", dataBean);
        apiService.countAlbum(tokenMap, new MyDisposableObserver<BaseResponse>(activity, false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        // The cast assumes the data arrives as a Double, which Gson produces for a
                        // bare JSON number read into an Object. For example, 5.0 becomes "5". Any
                        // other type throws ClassCastException.
                        int data = ((Double) baseResponse.getData()).intValue();
                        getView().showBurnCount(String.valueOf(data));
                    }
                }
            }
        });
    }
    public void checkVersion(){
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        // The notice query is sent with state 3.
        tokenMap.put("state", 3);
        apiService.getSysNotice(tokenMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    SysNotice sysNotice = GsonUtils.objectToBean(baseResponse.getData(), SysNotice.class);
                    if (sysNotice != null){
                        // The official doc is stored before the version comparison. sendImage
                        // reads its traffic flag to decide whether to screen images.
                        UserManager.saveOfficialDoc(sysNotice.getOfficial());
                        // The installed version name is compared with the notice's edition. A
                        // negative result opens the update dialog, and zero or positive shows the
                        // up-to-date message. A null notice shows nothing.
                        int result = AppUtils.compareVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName(), sysNotice.getEdition());
                        if (result < 0 && getView() != null) {
                            getView().showUpdateDialog(sysNotice);
                        } else {
                            if (getView() != null) {
                                getView().showMessage("当前已是最新版本");
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Sends the current user id to the deleteAlbum endpoint and calls onRecoverSuccess on an
     * accepted reply.
     */
    public void recoverBurnedPhotos() {
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        Map<String, Object> args = new HashMap<>();
        args.put("userid", UserManager.getUserId());
        tokenMap.put("data", args);
        apiService.deleteAlbum(tokenMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        getView().onRecoverSuccess();
                    }
                }
            }
        });
    }
    /**
     * The reply data is cast to the new avatar URL string. With an accid, the view gets that URL
     * only after NIM accepts the avatar with code 200. Without one, it gets the URL right away.
     */
    public void uploadAvatar(File imgFile,String fileName) {
        apiService.uploadFile(fileName,imgFile, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse, false)) {
                    String avatarUrl = (String) baseResponse.getData();
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                    fields.put(UserInfoFieldEnum.AVATAR, avatarUrl);
                    if (!TextUtils.isEmpty(UserManager.getCurrentUser().getAccid())) {
                        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper() {
                            @Override
                            public void onResult(int code, Object result, Throwable exception) {
                                if (code == 200) {
                                    if (getView() != null) {
                                        getView().onHeadUploaded(avatarUrl);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showMessage("更新头像失败，请重试！");
                                    }
                                }
                            }
                        });
                    } else {
                        if (getView() != null) {
                            getView().onHeadUploaded(avatarUrl);
                        }
                    }
                }
            }
        });
    }

    /**
     * The view is given the local path that was uploaded, not a server URL.
     */
    public void uploadImage(String who, String path) {
        File file = new File(path);
        apiService.uploadFile(who,file,0, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse, false)) {
                    if (getView() != null) {
                        getView().onUploadSuccess(path);
                    }
                }
            }
        });
    }
    /**
     * The compressed Base64 copy is used only for screening. uploadAvatar sends the original file.
     */
    public void sendImage(File imgFile,String fileName) {
        String imageBase64 = Base64Utils.imageToBase64(BitmapUtils.compressImage(imgFile.getPath()));
        // With traffic checking on, the image is screened before it is uploaded
        if ("1".equals(UserManager.getOfficialDoc().getTraffic())) {
            RequestModule.getInstance().antiFraudImg(activity, imageBase64, new MyDisposableObserver<com.netease.nim.uikit.http.BaseResponse>(activity, true) {
                @Override
                public void onNext(com.netease.nim.uikit.http.BaseResponse baseResponse) {
                    // An empty risk level or "REJECT" stops the upload with a toast. Any other
                    // level continues to the upload.
                    if (TextUtils.isEmpty(baseResponse.getRiskLevel()) || baseResponse.getRiskLevel().equals("REJECT")){
                        ToastUtils.showShort(R.string.image_send_error);
                    }else {
                        uploadAvatar(imgFile,fileName);
                    }
                }
            });
        }else {
            uploadAvatar(imgFile,fileName);
        }
    }
    /**
     * The evaluation is fetched for the given userId, which is not necessarily the current user.
     */
    public void loadEvaluation(long userId) {
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        DataBean dataBean = new DataBean();
        dataBean.setUserid(userId);
        tokenMap.put("data", dataBean);
        apiService.evaluationInfo(tokenMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        EvaluationBean evaluationBean=GsonUtils.convertToBean(baseResponse.getData(),EvaluationBean.class);
                        getView().showEvaluateDialog(evaluationBean);
                    }
                }
            }
        });
    }
    public void sendImage(String who,String urlPath) {
        // The compressed image is written to a fixed cache file. That same file is screened and
        // uploaded, and each call overwrites it.
        String compressImg = activity.getCacheDir() + "/compress.jpg";
        com.blankj.utilcode.util.ImageUtils.save(BitmapUtils.compressImage(urlPath), compressImg, android.graphics.Bitmap.CompressFormat.JPEG);
        String imageBase64 = Base64Utils.imageToBase64(compressImg);
        if ("1".equals(UserManager.getOfficialDoc().getTraffic())) {
            RequestModule.getInstance().antiFraudImg(activity, imageBase64, new MyDisposableObserver<com.netease.nim.uikit.http.BaseResponse>(activity, true) {
                @Override
                public void onNext(com.netease.nim.uikit.http.BaseResponse baseResponse) {
                    if (TextUtils.isEmpty(baseResponse.getRiskLevel()) || baseResponse.getRiskLevel().equals("REJECT")){
                        ToastUtils.showShort(R.string.image_send_error);
                    }else {
                        uploadImage(who, compressImg);
                    }
                }
            });
        }else {
            uploadImage(who, compressImg);
        }
    }
    /**
     * Only the id and union id are sent through updateUser. The user saved in UserManager is not
     * refreshed here.
     */
    public void bindUnionId(String unionId){
        Map<String, Object> tokenMap = AppUtils.getInstance().getDeviceInfo();
        UserBean userBean = new UserBean();
        userBean.setId(UserManager.getUserId());
        userBean.setUnionid(unionId);
        tokenMap.put("user", userBean);
        apiService.updateUser(tokenMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        getView().onBindWechatSuccess();
                    }
                }
            }
        });
    }

}
