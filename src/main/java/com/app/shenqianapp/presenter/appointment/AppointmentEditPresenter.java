/*
 * Runs the requests behind one appointment's detail screen. Each request method puts a payload
 * under "data" in the map from getDeviceInfo, calls apiService, and passes the result to the
 * AppointmentDetailView only when handleResponse accepts the response and a view is still
 * attached. Images go through two steps: checkAndUploadImage may first send a compressed base64
 * copy to antiFraudImg, and only a passing result reaches uploadFile, whose first returned path
 * goes to onJoinPhotoUploaded. The class keeps no state of its own, and every result arrives later
 * through an observer callback.
 */
package com.app.shenqianapp.presenter.appointment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.AppointmentPostDetails;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view2.AppointmentDetailView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.http.RequestModule;
import com.netease.nim.uikit.utils.Base64Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约会详情Presenter
 */
public class AppointmentEditPresenter extends BasePresenter<AppointmentDetailView> {

    public AppointmentEditPresenter(Activity activity, AppointmentDetailView view) {
        super(activity, view);
    }

    /**
     * 根据id查询约会详情
     */
    public void loadAppointment(long id ,boolean isShowLoading) {
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        paramsMap.put("data", data);
        // The caller's isShowLoading goes straight into the observer. The other methods here fix
        // that argument to true or false.
        apiService.getAppointmentDetail(paramsMap, new MyDisposableObserver<BaseResponse>(activity, isShowLoading) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // Only this handler passes true as handleResponse's third argument. Every other
                // handler in this class passes false.
                if (handleResponse(activity, baseResponse, true)) {
                    if (getView() != null) {
                        // The response data is converted into a single AppointmentBean. Nothing
                        // reaches the view if the screen has detached.
                        AppointmentBean appointmentBean = GsonUtils.convertToBean(baseResponse.getData(), AppointmentBean.class);
                        getView().showAppointmentDetail(appointmentBean);
                    }
                }
            }
        });
    }

    /**
     * 图片上传
     */
    public void uploadFile(String fileName, final File file) {
        // Passes 3 as the upload type, the same value as the list presenter. The publish presenter
        // passes 1.
        apiService.uploadFile(fileName, file, 3,
                new MyDisposableObserver<BaseResponse>(activity, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (handleResponse(activity, baseResponse,false)) {
                            List<FileBean> fileBeanList = GsonUtils.objectToList(baseResponse.getData(), FileBean.class);
                            // Only the first FileBean's real path is reported. A null or empty
                            // list produces no view callback at all, so the view hears nothing on
                            // that outcome.
                            if (getView() != null && fileBeanList != null && fileBeanList.size() > 0) {
                                getView().onJoinPhotoUploaded(fileBeanList.get(0).getReal_path());
                            }
                        }
                    }
                });
    }

    /**
     * 上传约会详情
     */
    public void updateContent(long id, long userId, long sourceid, String content) {
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        // The comment payload carries the userId from the constructor, the appointment id in
        // appointmentid, the text in content, and sourceid.
        AppointmentBean appointmentBean = new AppointmentBean(userId);
        appointmentBean.setAppointmentid(id);
        appointmentBean.setContent(content);
        appointmentBean.setSourceid(sourceid);
        paramsMap.put("data", appointmentBean);
        apiService.addAppointmentComment(paramsMap, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        getView().onCommented();
                    }
                }
            }
        });
    }

    /**
     * 修改约会状态
     */
    public void updateState(long id, long otherId, long sourceid, int state, String pictureUrl) {
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        AppointmentPostDetails appointmentBean = new AppointmentPostDetails(id, otherId);
        appointmentBean.setState(state);
        appointmentBean.setSourceid(sourceid);
        // A zero state leaves pictureUrl unset, so the picture is sent only for non-zero states.
        // For example, state 0 with a URL sends no URL.
        if (0 != state) {
            appointmentBean.setPictureUrl(pictureUrl);
        }
        paramsMap.put("data", appointmentBean);
        // This observer gets false as its second argument, unlike the comment and upload calls,
        // which pass true.
        apiService.addAppointmentDetails(paramsMap, new MyDisposableObserver<BaseResponse>(activity, false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        // The same state test picks the view call: non-zero is a join, 0 a
                        // praise.
                        if (0 != state) {
                            getView().onJoined();
                        } else {
                            getView().onPraised();
                        }
                    }
                }
            }
        });
    }

    /**
     * 结束约会
     */
    public void endAppointment(long id) {
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        AppointmentBean appointmentBean = new AppointmentBean();
        appointmentBean.setId(id);
        // Only id and beginEnd = 1 are set on a fresh AppointmentBean.
        appointmentBean.setBeginEnd(1);
        paramsMap.put("data", appointmentBean);
        // The raw observer type makes onNext receive Object, which is handed unchanged to
        // handleResponse.
        apiService.endAppointment(paramsMap, new MyDisposableObserver(activity, true) {
            @Override
            public void onNext(Object object) {
                if (handleResponse(activity, object,false)) {
                    if (getView() != null) {
                        getView().onJoinEnded();
                    }
                }
            }
        });
    }

    /**
     * 检查并上传图片
     */
    public void checkAndUploadImage(String fileName, final File file) {
        // Compression and base64 encoding run before the traffic flag is read, so they happen on
        // both branches.
        Bitmap bitmap = BitmapUtils.compressImage(file.getPath());
        String base64 = Base64Utils.imageToBase64(bitmap);
        String traffic = UserManager.getOfficialDoc().getTraffic();
        // 判断是否要检测
        if ("1".equals(traffic)) {
            RequestModule.getInstance().antiFraudImg(activity, base64,
                    new MyDisposableObserver<com.netease.nim.uikit.http.BaseResponse>(activity, true) {
                @Override
                public void onNext(com.netease.nim.uikit.http.BaseResponse imCustomizeBaseResponse) {
                    // An empty risk level or "REJECT" blocks the upload with a toast. Any other
                    // level, for example "PASS", continues to uploadFile.
                    if (TextUtils.isEmpty(imCustomizeBaseResponse.getRiskLevel()) || imCustomizeBaseResponse.getRiskLevel().equals("REJECT")) {
                        ToastUtils.showShort(R.string.image_send_error);
                    } else {
                        uploadFile(fileName, file);
                    }
                }
            });
        } else {
            uploadFile(fileName, file);
        }
    }

}
