/*
 * Loads home user lists page by page for a HomePageView and handles the list's like, unlike,
 * system notice and user refresh calls. refresh or loadByListType builds a UserBean query, and
 * loadPage adds location and paging and sends it through request. Subclasses such as
 * SearchUserPresenter override request to use another endpoint. pageNum is shared state: loadPage
 * reads it and only a successful response advances it, so refresh resets it to 1 for a first page.
 */
package com.app.shenqianapp.presenter.user;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.DataBean;
import com.app.shenqianapp.entity.EventBean;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.home.ui.HomeFragment;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.view.user.HomePageView;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Home list of one tab (listType 0 nearby, 1 newly registered, 2 verified) filtered by the home
 * gender filter and city, 15 a page; pageNum is the next page to request.
 */
public class UserListPresenter extends BasePresenter<HomePageView> {

    private final int listType;
    /**
     * Advanced only after a successful page, so a failed page is asked for again on the next load.
     */
    protected int pageNum = 1;
    protected final int pageSize = 15;

    public UserListPresenter(Activity activity, HomePageView view, int listType) {
        super(activity, view);
        this.listType = listType;
    }

    public void refresh(String city) {
        pageNum = 1;
        loadByListType(city);
    }

    /**
     * Leaves pageNum alone, so calling it after a page has loaded fetches the next page; refresh
     * resets it first.
     */
    public void loadByListType(String city) {
        UserBean query = new UserBean(UserManager.getUserId());
        // Gender comes from HomeFragment's static filter at call time, so changing the filter and
        // then refreshing applies it.
        query.setGender(HomeFragment.genderFilter);
        // A null or empty city leaves the query without a city filter.
        if (!TextUtils.isEmpty(city)) {
            query.setCity(city);
        }
        if (listType == 2) {
            query.setAuthentication(1);
        }
        loadPage(query);
    }

    /**
     * Page 1 replaces the list and later pages are appended; a short page ends loading more.
     */
    protected void loadPage(UserBean query) {
        // The page is fixed when the call starts, so the callbacks decide between first and later
        // page by the page sent, even if pageNum changes meanwhile.
        final int page = pageNum;
        // Only a first page shows the loading state; onComplete or onError hides it.
        if (getView() != null && page == 1) {
            getView().showLoading();
        }
        query.setLat(UserManager.getLatitude());
        query.setLng(UserManager.getLongitude());
        query.setPageNum(page);
        query.setPageSize(pageSize);
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", query);
        request(map, new MyDisposableObserver<BaseResponse>(activity, false) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false)) {
                    List<UserBean> users = GsonUtils.objectToList(response.getData(), UserBean.class);
                    // The next call asks for the following page; after page 3 succeeds, pageNum is
                    // 4.
                    pageNum = page + 1;
                    if (getView() != null) {
                        if (page == 1) {
                            getView().showUsers(users);
                        } else {
                            getView().appendUsers(users);
                        }
                        // A short page means there is no more data: with pageSize 15, 15 users
                        // keep load more open, while 9 or 0 end it.
                        if (users.size() < pageSize) {
                            getView().onLoadMoreEnd();
                        }
                    }
                } else if (getView() != null) {
                    // A rejected first page empties the list; a rejected later page keeps the rows
                    // and marks load more as failed.
                    if (page == 1) {
                        getView().clearUserList();
                    } else {
                        getView().onLoadMoreFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoading();
                    // An error on page 1 leaves the list as it was; only a later page marks load
                    // more as failed.
                    if (page > 1) {
                        getView().onLoadMoreFailed();
                    }
                }
            }

            // RxJava ends a stream with either onComplete or onError, so both paths hide loading.
            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Chooses the endpoint: listType 0 uses the nearby call and any other type uses the general
     * user list. An override replaces this choice entirely.
     */
    protected void request(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        if (listType == 0) {
            apiService.getNearbyUsers(map, observer);
        } else {
            apiService.getUsers(map, observer);
        }
    }

    /**
     * Takes back the like of the user in row position.
     */
    public void unlikeUser(Long userId, final int position) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        // The acting user is sent as a UserBean built from the phone number, with the data pair of
        // own id and target id.
        map.put("user", new UserBean(UserManager.getPhoneNumber()));
        map.put("data", new DataBean(UserManager.getUserId(), userId));
        apiService.unlikeUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                // Only an accepted response reaches the view, with the row position passed in so
                // that row can be updated.
                if (handleResponse(activity, response, false) && getView() != null) {
                    getView().onUnlikeSuccess(position);
                }
            }
        });
    }

    /**
     * Likes the user in row position.
     */
    public void likeUser(Long userId, final int position) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(UserManager.getPhoneNumber()));
        map.put("data", new DataBean(UserManager.getUserId(), userId));
        apiService.likeUser(map, new MyDisposableObserver<BaseResponse>(activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false) && getView() != null) {
                    getView().onLikeSuccess(position);
                }
            }
        });
    }

    /**
     * Loads the system notice: stores it, offers a newer version, shows the activity banner and
     * dialog while an activity runs, and the verification tip or download picture.
     */
    public void loadSysNotice() {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("userid", UserManager.getUserId());
        apiService.getSysNotice(map, new MyDisposableObserver<BaseResponse>(activity, false) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false)) {
                    SysNotice notice = GsonUtils.objectToBean(response.getData(), SysNotice.class);
                    // A missing notice or a gone view returns before anything is stored, so the
                    // notice is saved only while the view exists.
                    if (notice == null || getView() == null) {
                        return;
                    }
                    UserManager.saveNotice(notice);
                    UserManager.saveOfficialDoc(notice.getOfficial());
                    // The update notice is shown only when compareVersion ranks the installed
                    // version name below the notice's edition.
                    if (AppUtils.compareVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName(), notice.getEdition()) < 0) {
                        getView().showNotice(notice);
                    }
                    // Activity status 1 posts event 200001 and opens the activity dialog with its
                    // url.
                    if (notice.getActivitstatus() == 1) {
                        EventBus.getDefault().post(new EventBean(200001));
                        getView().showNewUserDialog(notice.getActivityurl());
                    }
                    getView().showAuthOrDownload(notice.getLink());
                }
            }
        });
    }

    /**
     * Reloads the signed-in user and binds the push alias to its id.
     */
    public void refreshUserAlias(boolean hideLoading) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put("user", new UserBean(UserManager.getUserId()));
        apiService.getUserInfo(map, new MyDisposableObserver<BaseResponse>(activity, hideLoading) {
            @Override
            public void onNext(BaseResponse response) {
                if (handleResponse(activity, response, false)) {
                    UserBean user = GsonUtils.convertToBean(response.getData(), UserBean.class);
                    UserManager.saveUser(user);
                    // The int argument is JPush's sequence, here the id cut to an int; the alias
                    // is the full id as text.
                    JPushInterface.setAlias(activity, user.getId().intValue(), String.valueOf(user.getId()));
                }
            }
        });
    }
}
