/*
 * Lists the users the current user has blocked, and lets them unblock a user or open that user's
 * profile. FriendBlacklistPresenter loads the list into showBlacklist. A tap on remove_tv sends
 * the user's id and row position to removeFromBlacklist, and onRemoveSuccess then removes that
 * same row. Tapping anywhere else on a row opens UserDetailActivity.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.MyBlacklistAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.presenter2.FriendBlacklistPresenter;
import com.app.shenqianapp.mine.view.FriendBlacklistView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBlacklistActivity extends BaseActivity<FriendBlacklistPresenter> implements FriendBlacklistView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    MyBlacklistAdapter adapter;

    @BindView(R.id.blacklist_rv)
    RecyclerView mBlacklist;

    @Override
    protected void handleIntent(Intent intent) {
        // Set here because initData calls the presenter.
        this.presenter = new FriendBlacklistPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void showBlacklist(List<UserBean> list) {
        this.adapter.setNewData(list);
    }

    @Override
    public void showMessage(String str) {
        ToastUtils.showShort(str);
    }

    /**
     * Both loading callbacks do nothing, so this screen shows no progress indicator.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void initData(Bundle bundle) {
        this.presenter.loadBlacklist();
        this.adapter = new MyBlacklistAdapter(new ArrayList<>());
        this.adapter.setOnItemChildClickListener(this);
        this.adapter.setOnItemClickListener(this);
        // Shown while the list is empty. It is placed in the RecyclerView's parent, which must be
        // a ViewGroup.
        this.adapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) this.mBlacklist.getParent());
        this.mBlacklist.setLayoutManager(new LinearLayoutManager(this));
        this.mBlacklist.setAdapter(this.adapter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
        // Child taps on any view other than remove_tv are ignored.
        if (view.getId() != R.id.remove_tv) {
            return;
        }
        // The row position travels with the request, so onRemoveSuccess removes the row that was
        // tapped.
        this.presenter.removeFromBlacklist(((UserBean) baseQuickAdapter.getData().get(i)).getId(), i);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        UserBean userBean = (UserBean) baseQuickAdapter.getData().get(i);
        // Opens the profile with the user's id, gender and prohibit value.
        UserDetailActivity.startWithServiceFlag(this, userBean.getId(), userBean.getGender(), userBean.getProhibit());
    }

    @Override
    public void onRemoveSuccess(int i) {
        ToastUtils.showShort("已移出黑名单");
        // remove drops the item from the adapter's data and notifies the list of that one removal.
        this.adapter.remove(i);
    }
}
