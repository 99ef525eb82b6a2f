/*
 * Pages through the server's user list for a LikeView and removes a user from the current user's
 * likes. The pageNum field is shared by refresh, loadMore and the list observer. A request sends
 * the current pageNum, and when the reply arrives the observer reads that same field to decide
 * between replacing and appending, then increments it after a non-empty page. unlikeUser does not
 * touch paging and only reports the removed row's position.
 */
package com.app.shenqianapp.presenter2;

import android.app.Activity;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.DataBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.mvp.view.LikeView;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;

import java.util.List;
import java.util.Map;

public class UserListPresenter extends BasePresenter<LikeView> {

    /**
     * 当前拉第几页
     */
    private int pageNum = 1;

    /**
     * 每页数量
     */
    private int pageSize = 15;

    public UserListPresenter(Activity activity, LikeView view) {
        super(activity, view);
    }

    /**
     * 刷新列表数据
     */
    public void refresh(boolean showErrorStatus) {
        // Only refresh resets paging. loadMore keeps pageNum, so after some paging it loads
        // the next page rather than page 1.
        pageNum = 1;
        loadPage(showErrorStatus);
    }

    public void loadMore() {
        // Load-more requests pass false as showErrorStatus, so only refresh can ask the observer
        // to show an error status.
        loadPage(false);
    }

    /**
     * 获取列表数据，pageNum 为 1--刷新；其它--加载更多
     */
    public void loadPage(boolean showErrorStatus) {
        // The method is public, so calling it directly sends whatever page pageNum holds at that
        // moment.
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        UserBean user = new UserBean(UserManager.getUserId());
        user.setPageNum(pageNum);
        user.setPageSize(pageSize);
        map.put("user", user);
        apiService.getUserList(map, new MyDisposableObserver<BaseResponse>(activity, showErrorStatus) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    List<UserBean> datas = GsonUtils.objectToList(bsr.getData(), UserBean.class);
                    if (getView() != null) {
                        // Page 1 replaces the list. Pages after the first are appended to
                        // it.
                        if (pageNum == 1) getView().showLikes(datas);
                        if (datas.size() > 0) {
                            if (pageNum != 1) {
                                getView().appendLikes(datas);
                            }
                            // With pageSize 15, a reply of 15 users keeps load-more on, while a
                            // reply of 6 users disables it. In both cases pageNum advances to the
                            // next page.
                            if (datas.size() < pageSize) {
                                getView().disableLoadMore();
                            }
                            pageNum++;
                        } else {
                            // An empty first page clears the list. An empty later page disables
                            // load-more and leaves pageNum unchanged.
                            if (pageNum == 1) {
                                getView().clearLikes();
                            } else {
                                getView().disableLoadMore();
                            }
                        }
                    }
                } else {
                    if (getView() != null) {
                        // A failed later page marks load-more failed; its footer asks for it again.
                        if (pageNum > 1) {
                            getView().onLoadMoreFail();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first. A failed later page is then marked as
                // a load-more failure.
                super.onError(e);
                if (getView() != null) {
                    if (pageNum > 1) {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * 喜欢
     *
     * @param userId 收藏的用户id
     */
    public void unlikeUser(long userId, final int position) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        // Here the "user" entry is built from the phone number, while "data" pairs the current
        // user id with the id of the user being unliked.
        map.put("user", new UserBean(UserManager.getPhoneNumber()));
        map.put("data", new DataBean(UserManager.getUserId(), userId));
        apiService.unlikeUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse bsr) {
                if (handleResponse(activity, bsr, false)) {
                    if (getView() != null) {
                        // The view removes the row by its position once the server accepts.
                        getView().removeLike(position);
                    }
                }
            }

        });
    }
}
