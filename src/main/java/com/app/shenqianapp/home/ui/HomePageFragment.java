/*
 * Shows one page of a user list, chosen by pageNum, and is driven by a UserListPresenter that
 * answers through the HomePageView callbacks. Full loads come from onLazyLoad when the page
 * becomes visible, from pull-to-refresh and, on page 0 only, from a single location fix taken once
 * the coarse location permission is granted. Scrolling to the end asks the presenter for more
 * rows. Like taps go to the presenter and come back by row position, while EventBus events reload
 * the list or update the row last opened, tracked by selectedPosition.
 */
package com.app.shenqianapp.home.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.HomePageAdapter;
import com.app.shenqianapp.base.BaseApplication;
import com.app.shenqianapp.base.BaseFragment;
import com.app.shenqianapp.entity.EventBean;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.presenter.user.UserListPresenter;
import com.app.shenqianapp.view.user.HomePageView;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.utils.updateapp.AppUpdateDialog;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.AuthTipsDialog;
import com.app.shenqianapp.widget.CustomPicDialog;
import com.app.shenqianapp.widget.HuodongTipsDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends BaseFragment<UserListPresenter> implements HomePageView,
        BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        AMapLocationListener {

    /**
     * Read from the arguments in onCreateView and handed to the presenter; the value 0 also turns
     * on locating and the system notice load in initView.
     */
    int pageNum;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.user_list)
    RecyclerView mUserList;
    private HomePageAdapter adapter;
    /**
     * Row last opened through onItemClick, so events 1003 and 1004 can change that row afterwards;
     * -1 means no row, and onLazyLoad sets it back to that.
     */
    private int selectedPosition;

    public static HomePageFragment newInstance(int pageNum) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNum", pageNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every full reload goes through here: onRefresh, onLazyLoad and a successful location fix
     * each pass the city held in HomeFragment.selectedCity.
     */
    private void loadUsers(String city) {
        presenter.refresh(city);
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initPresenter() {
        presenter = new UserListPresenter(activity, this, pageNum);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroy; from here on onEvent receives EventBean
        // posts on the main thread.
        EventBus.getDefault().register(this);
        adapter = new HomePageAdapter(new ArrayList<>());
        mUserList.setAdapter(adapter);
        // Reaching the end of the list calls onLoadMoreRequested; the presenter answers with
        // appendUsers, onLoadMoreEnd or onLoadMoreFailed.
        adapter.setOnLoadMoreListener(this, mUserList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) mUserList.getParent());
        mRefresh.setOnRefreshListener(this);
        mUserList.setLayoutManager(new LinearLayoutManager(activity));

        // Only the first page locates the user and asks for the system notice; other pages get
        // their data from onLazyLoad and refresh.
        if (pageNum == 0) {
            locationClient = new AMapLocationClient(BaseApplication.getAppContext());
            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置是否只定位一次
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位回调监听
            locationClient.setLocationListener(this);


            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .onGranted(permissions -> {
                        // Locating starts only after the permission is granted and the fix arrives
                        // in onLocationChanged; on denial the list is still loaded by onLazyLoad
                        // or refresh.
                        locationClient.startLocation();
                        ToastUtils.showShort("获取定位权限成功");

                    })
                    .onDenied(permissions -> ToastUtils.showShort("获取定位权限失败"))
                    .start();
            presenter.loadSysNotice();
        }
        if (UserManager.isLoggedIn()) {
            presenter.refreshUserAlias(false);
        }
    }

    @Override
    public void appendUsers(List<UserBean> users) {
        // Keeps the rows already shown, and loadMoreComplete lets the adapter ask for the next
        // page again.
        adapter.addData(users);
        adapter.loadMoreComplete();
    }

    @Override
    public void showUsers(List<UserBean> userBeans) {
        adapter.setNewData(userBeans);
    }

    @Override
    public void showNewUserDialog(String data) {
        if (UserManager.isLoggedIn()) {
            new HuodongTipsDialog(activity,UserManager.getCurrentUser().getGender(),data).show();
        }
    }

    @Override
    public void onLikeSuccess(int position) {
        ToastUtils.showShort("已加入喜欢");
        // Marks the row as followed by storing the signed-in user's id, then redraws only that
        // row; position is the one given to likeUser, so it must still point at the same user.
        adapter.getData().get(position).setFollow(UserManager.getUserId() + "");
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Missing arguments fall back to 0, the locating first page; the value is in place before
        // the base class builds the view.
        pageNum = arguments != null ? arguments.getInt("pageNum") : 0;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops a fix still awaited and lets go of this fragment as its listener.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Codes 101 and 102 reload the list for the current city; 1003 sets and 1004 clears the
        // follow mark on the row last opened, and both do nothing while selectedPosition is -1.
        // Other codes are ignored.
        switch (event.what) {
            case 101:
            case 102:
                presenter.refresh(HomeFragment.selectedCity);
                break;
            case 1003:
                if (selectedPosition == -1) {
                    return;
                }
                adapter.getData().get(selectedPosition).setFollow(String.valueOf(UserManager.getUserId()));
                adapter.notifyItemChanged(selectedPosition);
                break;
            case 1004:
                if (selectedPosition == -1) {
                    return;
                }
                adapter.getData().get(selectedPosition).setFollow("");
                adapter.notifyItemChanged(selectedPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (R.id.like_layout == view.getId()) {
            CheckBox likeCb = (CheckBox) adapter.getViewByPosition(position, R.id.like_cb);
            // The view is null when the row is not bound on screen, and the tap is then dropped.
            if (likeCb == null) {
                return;
            }
            // A checked box sends an unlike and an unchecked one a like; the position travels to
            // the presenter and comes back in onUnlikeSuccess or onLikeSuccess.
            if (likeCb.isChecked()) {
                presenter.unlikeUser(((UserBean) adapter.getData().get(position)).getId(), position);
            } else {
                presenter.likeUser(((UserBean) adapter.getData().get(position)).getId(), position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept so a follow change reported back through event 1003 or 1004 lands on this row.
        selectedPosition = position;
        UserBean user = (UserBean) adapter.getData().get(position);
        UserDetailActivity.startWithServiceFlag(activity, user.getId(), user.getGender(), user.getProhibit());
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadByListType(HomeFragment.selectedCity);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means a fix was found: longitude and latitude are stored through
            // UserManager before the list loads. Any other code shows a toast and logs the code
            // and info, and the list is not loaded from here.
            if (amapLocation.getErrorCode() == 0) {
                //解析定位结果
                UserManager.saveLocation(amapLocation.getLongitude(), amapLocation.getLatitude());
                loadUsers(HomeFragment.selectedCity);
            } else {
                ToastUtils.showShort("获取定位失败");
                LogUtil.debug("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }
    }

    @Override
    public void onRefresh() {
        loadUsers(HomeFragment.selectedCity);
    }

    @Override
    public void hideLoading() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void showNotice(SysNotice notice) {
        // A null notice shows nothing; otherwise the dialog receives it in a bundle under the key
        // INTENT_KEY.
        if (notice != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_KEY", notice);
            AppUpdateDialog dialog = AppUpdateDialog.newInstance(bundle);
            dialog.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void showAuthOrDownload(String url) {
        if (UserManager.isLoggedIn()) {
            // Signed in: only a user whose authentication and gender are both 0 sees the auth tips
            // dialog, and url is unused. Signed out: the picture dialog opens only for a non-empty
            // url ending in .apk, so a.apk shows it while a.zip or an empty string do not.
            if (UserManager.getCurrentUser().getAuthentication() == 0 && UserManager.getCurrentUser().getGender() == 0) {
                final AuthTipsDialog authTipsDialog = new AuthTipsDialog(activity);
                authTipsDialog.show();
            }
        } else if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            new CustomPicDialog(activity, url).show();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    protected void onLazyLoad(boolean isVisibleToUser, boolean isFirstLoad) {
        super.onLazyLoad(isVisibleToUser, isFirstLoad);
        // Loads on every visit that makes the page visible, not only the first; selectedPosition
        // is cleared either way, so an event arriving next leaves the rows alone until a row is
        // clicked again.
        if (isVisibleToUser) {
            loadUsers(HomeFragment.selectedCity);
        }
        selectedPosition = -1;
    }

    @Override
    public void clearUserList() {
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void onUnlikeSuccess(int position) {
        ToastUtils.showShort("已取消喜欢");
        // An empty follow value is the unliked state, the counterpart of the user id stored in
        // onLikeSuccess.
        adapter.getData().get(position).setFollow("");
        adapter.notifyItemChanged(position);
    }
}
