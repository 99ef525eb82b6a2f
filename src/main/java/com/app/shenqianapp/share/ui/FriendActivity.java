/*
 * Lists the user's friends with three totals. initData builds an empty adapter, sets up load-more
 * and asks the presenter for friends. The presenter answers through the FriendListView callbacks:
 * showFriends with the first result and counts, appendFriends with later records, clearFriends,
 * and onLoadFailed or onNoMoreData to set the adapter's load-more footer. Each load-more request
 * calls the same presenter.loadFriends, so paging state lives in the presenter. Back-icon taps are
 * passed to AspectRunner, and finishOnLeftIcon closes the screen only when the given view is the
 * left icon.
 */
package com.app.shenqianapp.share.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.FriendAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.MyFriend;
import com.app.shenqianapp.mvp.presenter.FriendListPresenter;
import com.app.shenqianapp.mvp.view.FriendListView;
import com.app.shenqianapp.widget.SimplePaddingDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendActivity extends BaseActivity<FriendListPresenter> implements FriendListView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.friend_list)
    RecyclerView mFriendList;
    @BindView(R.id.left_icon)
    ImageView mLeftIcon;
    @BindView(R.id.friend_tv)
    TextView mFriendTv;
    @BindView(R.id.auth_tv)
    TextView mAuthTv;
    @BindView(R.id.vip_tv)
    TextView mVipTv;

    /**
     * Created in initData, so every callback below assumes initData has already run.
     */
    FriendAdapter adapter;

    @OnClick(R.id.left_icon)
    @SingleClick
    void onViewClick(View view) {
        // Passes the activity, the tapped view and a join point built from them to aroundClick,
        // and the aspect decides what runs next.
        AspectRunner.aspectOf().aroundClick(new FriendActivityInvoker(new Object[]{this, view, Factory.makeJP(onViewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart onViewClickStaticPart = new Factory("FriendActivity.java", FriendActivity.class).makeSJP("method-execution", "0", "onViewClick", "com.app.shenqianapp.share.ui.FriendActivity", "android.view.View", "view", "", "void", 48);

    void finishOnLeftIcon(View view) {
        if (view.getId() == R.id.left_icon) {
            finish();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new FriendListPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTransparentBar(true);
        adapter = new FriendAdapter(new ArrayList<>());
        // The empty view is placed in the list's parent, so it shows in the list's place while the
        // data is empty.
        adapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) mFriendList.getParent());
        // Scrolling near the end of mFriendList calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mFriendList);
        mFriendList.setLayoutManager(new LinearLayoutManager(this));
        mFriendList.addItemDecoration(new SimplePaddingDecoration(1));
        mFriendList.setAdapter(adapter);
        // This is the first load; later pages come through the same call from onLoadMoreRequested.
        presenter.loadFriends();
        // The status bar is transparent, so the icon is moved down by the bar's height to stay
        // clear of it; the cast requires the icon's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) mLeftIcon.getLayoutParams();
        layoutParam.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        mLeftIcon.setLayoutParams(layoutParam);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    public void showFriends(MyFriend result) {
        // Records are appended, not replaced, so a reload must go through clearFriends first or
        // the rows repeat.
        adapter.getData().addAll(result.getMyFriend());
        adapter.notifyDataSetChanged();
        // A null count shows as "0"; otherwise the number is printed, for example 12 becomes "12".
        mFriendTv.setText(result.getFriend() == null ? "0" : String.valueOf(result.getFriend()));
        mAuthTv.setText(result.getAutonym() == null ? "0" : String.valueOf(result.getAutonym()));
        mVipTv.setText(result.getSumVip() == null ? "0" : String.valueOf(result.getSumVip()));
    }

    @Override
    public void appendFriends(List<MyFriend.Friend> newRecords) {
        adapter.getData().addAll(newRecords);
        adapter.notifyDataSetChanged();
        // Ends the footer's loading state so the next scroll can ask for more.
        adapter.loadMoreComplete();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void clearFriends() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        // Shows the adapter's failed footer so the user can retry loading.
        adapter.loadMoreFail();
    }

    @Override
    public void onNoMoreData() {
        // Marks the list as ended so no more load-more requests are made.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadFriends();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

}
