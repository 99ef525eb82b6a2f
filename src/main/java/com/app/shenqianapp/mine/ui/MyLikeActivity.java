/*
 * Shows the current user's liked users in a paged list that a UserListPresenter fills through the
 * LikeView callbacks. initData builds the adapter, wires the listeners, asks for the first page
 * and registers for EventBus events, and onDestroy unregisters. Tapping a row opens that user's
 * detail screen. Tapping the like area asks the presenter to unlike the user, and the presenter's
 * removeLike callback then drops the row. Event 1002 reloads the list.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.HomePageAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.presenter2.UserListPresenter;
import com.app.shenqianapp.mvp.view.LikeView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own listener for load-more, item clicks and child clicks, so every adapter
 * callback reaches the presenter through this one object.
 */
public class MyLikeActivity extends BaseActivity<UserListPresenter> implements LikeView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.list)
    RecyclerView mListView;

    /**
     * Created in initData, and every LikeView callback touches it, so the presenter must not
     * report back before initData has run.
     */
    HomePageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The presenter is created here because initData and onEvent both call into it.
        presenter = new UserListPresenter(this, this);
    }

    @Override
    public void showLikes(List<UserBean> likes) {
        // Replaces the whole data set, so a refresh result discards earlier pages.
        adapter.setNewData(likes);
    }

    @Override
    public void clearLikes() {
        // Clears the list through setNewData with an empty list, so the empty view attached in
        // initData can show.
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void appendLikes(List<UserBean> likes) {
        // Adds the next page after the rows already shown.
        adapter.addData(likes);
        // Ends the adapter's loading state so that reaching the list end again can call
        // onLoadMoreRequested; without it no further page is requested.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void disableLoadMore() {
        // Once the presenter reports no more pages, the adapter stops calling onLoadMoreRequested.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void removeLike(int position) {
        ToastUtils.showShort("已取消喜欢");
        // The position is the one passed to unlikeUser from onItemChildClick, so it is the row that
        // was tapped.
        adapter.remove(position);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register at the end of initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        switch (eventBean.what) {
            // Event 1002 calls refresh(false), while the first load in initData calls
            // refresh(true).
            case 1002:
                presenter.refresh(false);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.like_layout:
                // The like checkbox is looked up only to confirm the row's views can be found; if
                // the lookup returns null, the tap is ignored and no unlike request is sent.
                CheckBox cb = (CheckBox) adapter.getViewByPosition(position, R.id.like_cb);
                if (cb == null) return;
                // Sends both the user id and the row position, so the presenter can pass the
                // position back to removeLike.
                presenter.unlikeUser(((UserBean) adapter.getData().get(position)).getId(), position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the adapter data to UserBean, so the adapter must only ever hold UserBean items.
        UserBean user = (UserBean)adapter.getData().get(position);
        UserDetailActivity.startWithServiceFlag(this, user.getId(), user.getGender(), user.getProhibit());
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new HomePageAdapter(new ArrayList<>());
        // Ties load-more to mListView, which triggers onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mListView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // The empty layout is attached to the list's parent, so it shows whenever the adapter has
        // no rows, for example after clearLikes.
        adapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) mListView.getParent());
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        presenter.refresh(true);
        // Registering only after the adapter exists means a refresh started by onEvent always
        // reports into a built adapter.
        EventBus.getDefault().register(this);
    }
}
