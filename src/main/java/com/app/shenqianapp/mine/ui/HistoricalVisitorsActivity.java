/*
 * Lists visitors page by page in the activity_blacklist layout. initData sets up the adapter with
 * an empty view, item-click and load-more listeners, then requests the first page. The presenter
 * hands pages back through showVisitors or showMoreVisitors and signals the end or a failure of
 * paging. Tapping a row opens UserDetailActivity with that visitor's id, gender and prohibit
 * value.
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
import com.app.shenqianapp.adapter.HistoricalVisitorsAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.HistoricalVistorsBean;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.presenter2.VisitorPresenter;
import com.app.shenqianapp.mvp.view.HistoricalVisitorsView;
import com.app.shenqianapp.widget.SimplePaddingDecoration;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The load-more listener and the item-click listener come from two different BaseQuickAdapter
 * classes, hence the fully qualified second name.
 */
public class HistoricalVisitorsActivity extends BaseActivity<VisitorPresenter> implements HistoricalVisitorsView, BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.blacklist_rv)
    RecyclerView mHistoricalList;
    @BindView(R.id.top_view)
    TopBarView topBarView;
    private HistoricalVisitorsAdapter adapter;

    @Override
    public void onLoadMoreRequested() {
        presenter.loadNextPage();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new VisitorPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBarView.setTitle("历史访客");
        adapter = new HistoricalVisitorsAdapter(new ArrayList<>());
        // The empty view is attached to the RecyclerView's parent, so it appears while the data
        // list is empty.
        adapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) mHistoricalList.getParent());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this::onLoadMoreRequested, mHistoricalList);
        mHistoricalList.setLayoutManager(new LinearLayoutManager(this));
        mHistoricalList.addItemDecoration(new SimplePaddingDecoration(1));
        mHistoricalList.setAdapter(adapter);
        // The first page goes through the same loadNextPage call as scroll-triggered loads, so
        // paging state stays in the presenter.
        presenter.loadNextPage();
    }

    @Override
    public void showVisitors(List<HistoricalVistorsBean> visitors) {
        // Appends instead of replacing the data, and unlike showMoreVisitors it does not call
        // loadMoreComplete.
        adapter.getData().addAll(visitors);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreVisitors(List<HistoricalVistorsBean> visitors) {
        adapter.getData().addAll(visitors);
        adapter.notifyDataSetChanged();
        // Resets the load-more footer so the next scroll to the end can request another page.
        adapter.loadMoreComplete();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
        // The index i refers to the adapter's data list, which grows in the order pages arrive.
        HistoricalVistorsBean bean= (HistoricalVistorsBean) adapter.getData().get(i);
        UserDetailActivity.startWithServiceFlag(this,bean.getId(),bean.getGender(),bean.getProhibit());
    }
}
