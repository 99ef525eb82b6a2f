/*
 * Publishes an appointment, pays its fee, and uploads pictures for it. submitAppointment sends
 * otherContent to antiFraudText only when there is text and the traffic flag is "1", and otherwise
 * calls submitFeed directly. submitFeed posts the bean and hands the returned id to onPublished.
 * Loading starts in submitAppointment's check branch and is hidden on a text rejection or a failed
 * publish. payPublishFee and checkAndUploadImage are independent flows that report through their
 * own view callbacks.
 */
package com.app.shenqianapp.presenter.appointment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.mvp.view2.AppointmentCancelView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.netease.nim.uikit.http.RequestModule;
import com.netease.nim.uikit.utils.Base64Utils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.Map;

/**
 * 发布约会Presenter
 */
public class AppointmentPublishPresenter extends BasePresenter<AppointmentCancelView> {

    public AppointmentPublishPresenter(Activity activity, AppointmentCancelView view) {
        super(activity, view);
    }

    /**
     * 发布约会
     */
    public void submitAppointment(AppointmentBean appointmentBean) {
        //文本不为空并且配置文进行检测
        if (!TextUtils.isEmpty(appointmentBean.getOtherContent()) && "1".equals(UserManager.getOfficialDoc().getTraffic())) {
            if (getView() != null) {
                // showLoading runs before the check. hideLoading is called on a rejection here and
                // on failure in submitFeed.
                getView().showLoading();
            }
            RequestModule.getInstance().antiFraudText(activity, appointmentBean.getOtherContent(),
                    new MyDisposableObserver<com.netease.nim.uikit.http.BaseResponse>(activity, true) {
                        @Override
                        public void onNext(com.netease.nim.uikit.http.BaseResponse imCustomizeBaseResponse) {
                            // An empty or "REJECT" risk level stops publishing, hides loading and
                            // shows a toast. Any other level continues to submitFeed.
                            if (TextUtils.isEmpty(imCustomizeBaseResponse.getRiskLevel()) || imCustomizeBaseResponse.getRiskLevel().equals("REJECT")) {
                                getView().hideLoading();
                                ToastUtils.showShort(R.string.text_send_error);
                            } else {
                                submitFeed(appointmentBean);
                            }
                        }
                    });
        } else {
            submitFeed(appointmentBean);
        }
    }

    /**
     * 发布约会
     */
    public void submitFeed(AppointmentBean appointmentBean) {
        Map<String, Object> paramsMap = AppUtils.getInstance().getDeviceInfo();
        paramsMap.put("data", appointmentBean);
        // A plain DisposableObserver is used, so this code hides loading by hand on a rejected
        // response and on an error.
        apiService.publishAppointment(paramsMap, new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if (handleResponse(activity, baseResponse,false)) {
                    if (getView() != null) {
                        // The data is cast to Double, which is what Gson yields for a bare JSON
                        // number in an untyped field, and truncated to long. For example, 1234.0
                        // becomes 1234.
                        getView().onPublished(((Double) baseResponse.getData()).longValue());
                    }
                } else {
                    // 发布失败
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                MyDisposableObserver.handleError(e);
                // 加载失败
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            // Empty on purpose of outcome: success ends in onPublished, failure in hideLoading.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 图片上传
     */
    public void uploadFile(String fileName, final File file) {
        // Uploads with type 1. onNext does not inspect the response, and onPictureUploaded runs on both
        // success and error.
        apiService.uploadFile(fileName, file, 1,
                new MyDisposableObserver<BaseResponse>(activity, false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getView() != null) {
                            getView().onPictureUploaded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure still calls onPictureUploaded after the shared error handling,
                        // so the view advances either way.
                        MyDisposableObserver.handleError(e);
                        if (getView() != null) {
                            getView().onPictureUploaded();
                        }
                    }
                });
    }

    /**
     * 对接支付，支付发布约会的费用
     */
    public void payPublishFee(int price) {
        // Unlike the other requests, these fields go directly into the device info map, not under
        // "data".
        Map<String, Object> data = AppUtils.getInstance().getDeviceInfo();
        // Commodity id 5 and the caller's price are sent unchanged, along with a fixed description
        // and the current user id.
        data.put("commodityid", 5);               //商品id
        data.put("total_fee", price);                  //支付金额
        data.put("payDescribe", "发布约会");           //支付描述
        data.put("userid", UserManager.getUserId());      //用户id
        //对接支付
        apiService.pay(data, new com.app.shenqianapp.http.net.MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse payBaseResponse) {
                if (handleResponse(activity, payBaseResponse,false)) {
                    if (getView() != null) {
                        // Only a payment response accepted by handleResponse reaches
                        // onPublishFeePaid.
                        getView().onPublishFeePaid();
                    }
                }
            }
        });
    }

    /**
     * 检查并上传图片
     */
    public void checkAndUploadImage(String fileName, final File file) {
        Bitmap bitmap = BitmapUtils.compressImage(file.getPath());
        String base64 = Base64Utils.imageToBase64(bitmap);
        // Only the exact string "1" triggers the image check. Any other value, null included,
        // uploads straight away.
        String traffic = UserManager.getOfficialDoc().getTraffic();
        // 判断是否要检测
        if ("1".equals(traffic)) {
            RequestModule.getInstance().antiFraudImg(activity, base64, new MyDisposableObserver<com.netease.nim.uikit.http.BaseResponse>(activity, true) {
                @Override
                public void onNext(com.netease.nim.uikit.http.BaseResponse imCustomizeBaseResponse) {
                    // An empty or "REJECT" risk level shows a toast and skips the upload. Any
                    // other level calls uploadFile with type 1.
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
