package com.app.shenqianapp.mvp.presenter;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.MyFriend;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view.FriendListView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.Map;

public class FriendListPresenter extends BasePresenter<FriendListView> {
    private int pageNum = 1;
    private int pageSize = 15;

    public FriendListPresenter(Activity activity, FriendListView view) {
        super(activity, view);
    }

    public void loadFriends() {
        Map<String, Object> params = AppUtils.getInstance().getDeviceInfo();
        UserBean bean = new UserBean();
        bean.setOthersid(UserManager.getUserId());
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        params.put("user", bean);
        apiService.getMyFriendList(params, new MyDisposableObserver<BaseResponse>(activity, pageNum == 1) {
            @Override
            public void onNext(BaseResponse value) {

                boolean success = handleResponse(activity, value, false);
                if (success) {
                    MyFriend myFriend = GsonUtils.objectToBean(value.getData(), MyFriend.class);
                    if (getView() != null) {
                        if (pageNum == 1) {
                            getView().showFriends(myFriend);
                        } else {
                            if (myFriend.getMyFriend() != null) {
                                if (myFriend.getMyFriend().size() > 0) {
                                    getView().appendFriends(myFriend.getMyFriend());
                                }
                                if (myFriend.getMyFriend().size() < pageSize) {
                                    getView().onNoMoreData();
                                }
                            }

                        }
                        pageNum++;
                    }


                } else {
                    if (getView() != null)
                        getView().onLoadFailed();
                }
            }
        });
    }
}
