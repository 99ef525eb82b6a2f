/*
 * Searches users by a typed key and lists the matches with pull-to-refresh, paged loading and a
 * like toggle on each row; tapping a row opens that user's detail page. The keyboard's search
 * action sends the key to the presenter. Results and like outcomes come back through the
 * HomePageView callbacks, which fill the list, append a page or update one row by position. The
 * refresh spinner also serves as the loading indicator.
 */
package com.app.shenqianapp.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.HomePageAdapter;
import com.app.shenqianapp.base.BaseActivity;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.presenter.user.SearchUserPresenter;
import com.app.shenqianapp.view.user.HomePageView;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchUserPresenter> implements HomePageView, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_et)
    EditText mEditText;
    @BindView(R.id.search_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefresh;
    /**
     * Holds UserBean rows; its positions are passed to the presenter and come back in the like
     * callbacks to find the row to update.
     */
    HomePageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new SearchUserPresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Opens the keyboard on the search field as soon as the screen starts.
        KeyboardUtils.showSoftInput(mEditText);
        adapter = new HomePageAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The empty view is placed in the list's parent so it shows while there are no results.
        adapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) mRecyclerView.getParent());
        mRefresh.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Returning true consumes the search action; other editor actions return false and keep
        // their default handling.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            //点击搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                String key = mEditText.getText().toString();
                // An empty key shows a prompt and sends no search.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showShort("输入用户昵称/职业进行搜索");
                    return true;
                }
                presenter.search(key);
                return true;
            }
            return false;
        });
    }

    @SingleClick
    @OnClick(R.id.search_back)
    void backClick() {
        // The back tap is wrapped with a join point and handed to AspectRunner's aroundClick,
        // which decides whether the click goes ahead.
        AspectRunner.aspectOf().aroundClick(new SearchClickInterceptor(new Object[]{this, Factory.makeJP(backClickStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart backClickStaticPart = new Factory("SearchActivity.java", SearchActivity.class).makeSJP("method-execution", "0", "backClick", "com.app.shenqianapp.home.ui.SearchActivity", "", "", "", "void", 91);

    void finishPage(){
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserBean userBean = (UserBean) adapter.getData().get(position);
        // Opens the detail page with the row's id, gender and prohibit value.
        UserDetailActivity.startWithServiceFlag(this, userBean.getId(), userBean.getGender(),userBean.getProhibit());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the like area are handled, and only while the row's checkbox can be found;
        // a checked box means the user is already liked, so the tap unlikes.
        if (R.id.like_layout == view.getId()) {
            CheckBox likeCb = (CheckBox) adapter.getViewByPosition(position, R.id.like_cb);
            if (likeCb != null) {
                if (likeCb.isChecked()) {
                    presenter.unlikeUser(((UserBean) adapter.getData().get(position)).getId(), position);
                } else {
                    presenter.likeUser(((UserBean) adapter.getData().get(position)).getId(), position);
                }
            }
        }
    }

    @Override
    public void clearUserList() {
        // Replaces the data with a new empty list, which lets the empty view show.
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void showUsers(List<UserBean> userList) {
        adapter.setNewData(userList);
    }

    @Override
    public void appendUsers(List<UserBean> userList) {
        adapter.addData(userList);
        // Ends the current load-more state so the next page can be requested on scroll.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Tells the adapter there are no more pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void onLikeSuccess(int position) {
        ToastUtils.showShort("已加入喜欢");
        UserBean userBean = adapter.getData().get(position);
        // The follow field set to the current user's id marks the row as liked; unlike clears it.
        // notifyItemChanged rebinds only that row.
        userBean.setFollow("" + UserManager.getUserId());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onUnlikeSuccess(int position) {
        ToastUtils.showShort("已取消喜欢");
        UserBean userBean = adapter.getData().get(position);
        userBean.setFollow("");
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreUsers();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter to run the search again, while load-more asks for the
        // next page.
        presenter.searchUsers();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void hideLoading() {
        // The refresh spinner stands in for a loading dialog on this screen.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void showNotice(SysNotice notice) {

    }

    @Override
    public void showNewUserDialog(String congratulation) {

    }

    @Override
    public void showAuthOrDownload(String url) {

    }
}
