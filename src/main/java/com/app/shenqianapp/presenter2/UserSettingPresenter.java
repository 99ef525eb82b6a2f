/*
 * Saves one privacy setting of the current user to the server and keeps the PrivacyView's switch
 * in step with the result. The type constants choose which user field carries the new 1 or 0
 * value, and an optional price goes along in the same update. On success the view saves the
 * setting. On a rejected response or an error the view restores the switch, so the switch stays
 * changed only once the server accepts.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view.PrivacyView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.Map;

public class UserSettingPresenter extends BasePresenter<PrivacyView> {
    /**
     * 是否可见
     */
    public static final int TYPE_SEE = 101;
    /**
     * 是否显示距离
     */
    public static final int TYPE_DISTANCE = 102;
    /**
     * 是否隐私
     */
    public static final int TYPE_HIDE = 103;
    /**
     * 照片是否私密
     */
    public static final int TYPE_PHOTO = 104;

    public UserSettingPresenter(Activity activity, PrivacyView view) {
        super(activity, view);
    }

    public void updateSetting(final int type, final boolean enabled, final int price) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        UserBean user = new UserBean(UserManager.getUserId());
        // A type other than the four constants sets no field, so the request carries only the user
        // id and possibly a price.
        switch (type) {
            case TYPE_SEE:
                user.setSee(enabled ? 1 : 0);
                break;
            case TYPE_DISTANCE:
                user.setDistance(enabled ? 1 : 0);
                break;
            case TYPE_HIDE:
                user.setHide(enabled ? 1 : 0);
                break;
            case TYPE_PHOTO:
                user.setPhoto(enabled ? 1 : 0);
                break;
        }
        // The price is sent only when it is above 0. For example, price 0 is left out of the
        // request entirely.
        if (price > 0) {
            user.setPrice(price);
        }
        map.put("user", user);
        apiService.updateUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null) {
                        getView().saveSetting(type, enabled, price);
                    }
                } else {
                    if (getView() != null) {
                        // The switch is put back and the server's message is shown.
                        getView().restoreSwitch(type, enabled);
                        getView().showMessage(bsr.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    // The switch is restored before the base observer handles the error.
                    getView().restoreSwitch(type, enabled);
                }
                super.onError(t);
            }
        });
    }
}
