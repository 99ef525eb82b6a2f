/*
 * Shows the current user's blacklist and removes users from it, keeping the NIM instant-messaging
 * blacklist and the server in step. Loading sends the current user under "user" and passes the
 * parsed list to the view. Removal runs in two steps. First the user is removed from the NIM
 * blacklist. Only when that succeeds is the server asked to remove them too, after which the view
 * drops the row at the given position. If the NIM step fails, the server is never contacted and
 * the view shows a message.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.DataBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mine.view.FriendBlacklistView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.List;
import java.util.Map;

public class FriendBlacklistPresenter extends BasePresenter<FriendBlacklistView> {
    public FriendBlacklistPresenter(Activity activity, FriendBlacklistView view) {
        super(activity, view);
    }

    public void loadBlacklist() {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(UserManager.getUserId()));
        apiService.getBlacklist(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    // The response data is converted into a list of UserBean and handed to the
                    // view as is.
                    List<UserBean> datas = GsonUtils.objectToList(bsr.getData(), UserBean.class);
                    if (getView() != null) {
                        getView().showBlacklist(datas);
                    }
                }
            }
        });
    }

    /**
     * 移出黑名单
     *
     * @param userId 用户id
     */
    public void removeFromBlacklist(long userId, final int position) {
        // Declared final because the NIM callback below uses it later for the server call.
        final Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(UserManager.getUserId()));
        map.put("data", new DataBean(UserManager.getUserId(), userId));
        // The NIM account is the user id with "im" in front, so user 42 becomes "im42".
        NIMClient.getService(FriendService.class).removeFromBlackList("im" + userId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The server call waits for NIM success, so the server is asked only after NIM has
                // removed the user.
                apiService.removeFromBlacklist(map, new MyDisposableObserver<BaseResponse>(activity, true) {
                    @Override
                    public void onNext(BaseResponse bsr) {
                        if (handleResponse(activity, bsr, false)) {
                            if (getView() != null) {
                                getView().onRemoveSuccess(position);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // A NIM failure code and a thrown exception are handled the same way: one message
                // and no retry.
                if (getView() != null) {
                    getView().showMessage("添加黑名单失败，请重试");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (getView() != null) {
                    getView().showMessage("添加黑名单失败，请重试");
                }
            }
        });
    }
}
