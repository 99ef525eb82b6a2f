/*
 * Shows the user's appointments with pull-to-refresh and paged loading, and handles actions on
 * each row. The activity is the AppointmentListView of an AppointmentPresenter. It asks the
 * presenter to refresh, load more, comment, end joining or praise. The presenter answers through
 * showAppointments, appendAppointments, onPraised, onJoinEnded and the loading callbacks, which
 * update the adapter and the refresh spinner. A row tap opens the details screen. An EventBus
 * event with what 1005 triggers a reload.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.AppointmentListAdapter;
import com.app.shenqianapp.appointment.ui.AppointmentDetailsActivity;
import com.app.shenqianapp.appointment.ui.ReleaseDateActivity;
import com.app.shenqianapp.mvp.view2.AppointmentListView;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.EventBean;
import com.app.shenqianapp.presenter2.AppointmentPresenter;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.SimplePaddingDecoration;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAppointmentActivity extends BaseActivity<AppointmentPresenter> implements AppointmentListView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created in initData. Every callback below that touches the adapter relies on initData having
     * already run.
     */
    AppointmentListAdapter adapter;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.top_view)
    TopBarView mTopView;

    @BindView(R.id.my_list)
    RecyclerView myAppointmentList;
    /**
     * Row of the last child-view tap. onPraised later updates this row, so the list must not shift
     * between the tap and the reply.
     */
    private int selectedPosition;

    @Override
    protected void handleIntent(Intent intent) {
        // initData and onRefresh call presenter, so it must be set before either runs.
        this.presenter = new AppointmentPresenter(this, this);
    }

    @Override
    public void showAppointments(List<AppointmentBean> list) {
        // Replaces the whole list rather than appending. appendAppointments handles appending.
        this.adapter.setNewData(list);
    }

    @Override
    public void onJoinPhotoUploaded(String str) {
    }

    @Override
    public void onJoined() {
    }

    @Override
    public void onPraised() {
        ToastUtils.showShort("点赞成功");
        // Bump the local like count of the praised item and mark it as liked
        int applauds = this.adapter.getData().get(this.selectedPosition).getApplauds() == null ? 0 : this.adapter.getData().get(this.selectedPosition).getApplauds();
        // Worked example: applauds null counts as 0 and becomes 1; applauds 4 becomes 5.
        // setCountApplaud(1) makes the praise branch of onItemChildClick refuse a second like for
        // this row.
        this.adapter.getData().get(this.selectedPosition).setApplauds(applauds + 1);
        this.adapter.getData().get(this.selectedPosition).setCountApplaud(1);
        // Redraws only the praised row, not the whole list.
        this.adapter.notifyItemChanged(this.selectedPosition);
    }

    @Override
    public void showMessage(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onCommented() {
        ToastUtils.showShort("评论成功！");
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData. Without it, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so onRefresh can drive the views and
     * spinner directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // Only events whose what equals 1005 reload the list. Any other EventBean is ignored.
        if (eventBean.what == 1005) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        // Tells the adapter there are no more pages, so it stops calling onLoadMoreRequested.
        this.adapter.loadMoreEnd();
    }

    @Override
    public void hideLoading() {
        this.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        this.mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void clearAppointments() {
        // An empty list makes the adapter show the empty view that initData installed.
        this.adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void onLoadMoreFailed() {
        // Marks the current page load as failed in the adapter's load-more footer.
        this.adapter.loadMoreFail();
    }

    @Override
    public void onJoinEnded(int i) {
        // i is the position that onItemChildClick passed to endAppointment, so this flags the same
        // row.
        this.adapter.getData().get(i).setBeginEnd(1);
        this.adapter.notifyItemChanged(i);
        ToastUtils.showShort("报名结束！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment;
    }

    /**
     * Order matters: register on the bus, build and attach the adapter, then call
     * presenter.refresh last, so the adapter exists when results arrive.
     */
    @Override
    protected void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
        this.adapter = new AppointmentListAdapter(new ArrayList<>());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // near the end of the list.
        this.adapter.setOnLoadMoreListener(this, this.myAppointmentList);
        this.adapter.setOnItemChildClickListener(this);
        this.adapter.setOnItemClickListener(this);
        this.myAppointmentList.setAdapter(this.adapter);
        this.myAppointmentList.setLayoutManager(new LinearLayoutManager(this));
        this.myAppointmentList.addItemDecoration(new SimplePaddingDecoration(this));
        // The empty view is inflated into the RecyclerView's parent, so the list must sit directly
        // inside a ViewGroup.
        this.adapter.setEmptyView(R.layout.view_normal_empty, (ViewGroup) this.myAppointmentList.getParent());
        this.mRefreshLayout.setOnRefreshListener(this);
        // The top bar's right-hand text opens ReleaseDateActivity. This screen reloads only
        // through onRefresh or event 1005, not on return.
        this.mTopView.setRightTvClick(view -> startActivity(new Intent(this, ReleaseDateActivity.class)));
        this.presenter.refresh();
    }

    @Override
    public void onRefresh() {
        this.presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        this.presenter.loadMore();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
        // Stored before the switch so that onPraised can later update this row.
        this.selectedPosition = i;
        // getId() below throws NullPointerException if the item has no id.
        final AppointmentBean appointmentBean = (AppointmentBean) baseQuickAdapter.getData().get(i);
        switch (view.getId()) {
            case R.id.comment:
                // inputRangeRes(1, 50, …) lets the text be sent only at 1 to 50 characters,
                // coloring the counter otherwise. inputType(1) is InputType.TYPE_CLASS_TEXT. The
                // lambda receives the typed text when the positive button is pressed.
                new MaterialDialog.Builder(this).title("评论").inputRangeRes(1, 50, R.color.colorPrimary).inputType(1).input("", null,
                        (materialDialog, charSequence) -> this.presenter
                                .addComment(appointmentBean.getId(), UserManager.getUserId(), charSequence.toString())).positiveText("发送").show();
                return;
            case R.id.end_join:
                // The position goes along with the request so that onJoinEnded(i) flags the
                // same row.
                this.presenter.endAppointment(appointmentBean.getId(), i);
                return;
            case R.id.praise:
                // getCountApplaud is a boxed value. The null check stops the == 1 comparison from
                // unboxing null, and null or any value other than 1 counts as not yet liked.
                if (appointmentBean.getCountApplaud() != null && appointmentBean.getCountApplaud() == 1) {
                    ToastUtils.showShort("已赞过此约会");
                    return;
                } else {
                    // The reply comes back through onPraised, which updates the row at
                    // selectedPosition.
                    this.presenter.updateState(appointmentBean.getId(), UserManager.getUserId(), 0, "");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Hands the whole tapped bean to the details screen.
        AppointmentDetailsActivity.start(this, (AppointmentBean) baseQuickAdapter.getData().get(i));
    }

    @Override
    public void appendAppointments(List<AppointmentBean> list) {
        // addData appends after the rows already shown. loadMoreComplete resets the footer so the
        // next scroll to the end can request another page.
        this.adapter.addData(list);
        this.adapter.loadMoreComplete();
    }
}
