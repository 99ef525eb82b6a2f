/*
 * Base presenter holding the host activity, a weak reference to its view and an ApiRequester built
 * from that activity. handleResponse sorts a BaseResponse by status: 0 returns true so the caller
 * can proceed, 2 clears the stored user and sends the user to login, 1 shows the message and may
 * close the screen, and any other status shows the message, calls the onErrorStatus hook and may
 * finish. getView returns null once the view is gone or detachView has run, so every use checks it
 * first.
 */
package com.app.shenqianapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.CustomDialog;
import com.blankj.utilcode.util.ActivityUtils;

import java.lang.ref.WeakReference;

public class BasePresenter<GV extends BaseView> {
    /**
     * A weak reference keeps the presenter from holding a destroyed view in memory.
     */
    private WeakReference<GV> viewRef;

    protected Activity activity;
    protected ApiRequester apiService;

    public BasePresenter(Activity activity, GV view) {
        this.activity = activity;
        viewRef = new WeakReference<>(view);
        apiService = new ApiRequester(activity);
    }

    private boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public boolean handleResponse(Context context, Object data, Boolean isFinish) {
        // data must be a BaseResponse or null; any other type throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) data;
        if (baseResponse == null) {
            if (getView() != null) {
                getView().showMessage("数据异常");
            }
            return false;
        }
        switch (baseResponse.getStatus()) {
            //正常
            case 0:
                break;
            case 2:
                //类型是2身份认证 并清除用户信息
                UserManager.clearUser();
                // The context must be an Activity; the dialog is shown only if that activity is
                // not destroyed.
                if (context != null && !((Activity) context).isDestroyed()) {
                    new CustomDialog.Builder(context)
                            .setContent(baseResponse.getMsg())
                            .setPositiveText("确定")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .onPositive((dialog, which) -> {
                                // Every activity is finished before the login screen starts, so
                                // the back stack holds only login.
                                ActivityUtils.finishAllActivities();
                                context.startActivity(new Intent(context, LoginMainActivity.class));
                            })
                            .show();
                } else {
                    // With no live activity the message goes to the view, and activities are
                    // finished only when a view is still attached.
                    if (getView() != null) {
                        getView().showMessage(baseResponse.getMsg());
                        ActivityUtils.finishAllActivities();
                    }
                }
                return false;
            case 1:
                if (isFinish) {
                    if (context != null && !((Activity) context).isDestroyed()) {
                        new CustomDialog.Builder(context)
                                .setContent(baseResponse.getMsg())
                                .setPositiveText("确定")
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .onPositive((dialog, which) -> {
                                    ((Activity) context).finish();
                                })
                                .show();
                    } else {
                        if (getView() != null) {
                            getView().showMessage(baseResponse.getMsg());
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showMessage(baseResponse.getMsg());
                    }
                }
                // Every non-zero status returns false, so callers treat the response as failed.
                return false;
            default:
                if (getView() != null) {
                    getView().showMessage(baseResponse.getMsg());
                }
                // Subclasses receive the raw status through this hook after the message is shown.
                onErrorStatus(baseResponse.getStatus());
                if (isFinish) {
                    ((Activity) context).finish();
                }
                return false;
        }
        // Only status 0 reaches this return.
        return true;
    }

    /**
     * 错误提示
     */
    protected void onErrorStatus(int status) {

    }

    /**
     * 获取View接口
     */
    public GV getView() {
        return isViewAttached() ? viewRef.get() : null;
    }

    /**
     * 解除对View的引用
     */
    void detachView() {
        // viewRef is cleared and set to null, so isViewAttached stays false and repeated calls do
        // nothing.
        if (isViewAttached()) {
            viewRef.clear();
            viewRef = null;
        }
    }

}
