/*
 * Shows a paged list of appointment notifications of one kind (like, sign-up or comment), chosen
 * by the int extra that start() puts in the intent, and opens the appointment's details when a row
 * is tapped. handleIntent creates the presenter. initData then reads the type, sets the title and
 * builds the adapter, and only after that asks the presenter for the first page. The presenter
 * answers through the AppointmentListView callbacks, which write into the adapter: setAppointments
 * for a fresh page, addAppointments for more rows, and showEmpty, showNoMoreData or showLoadFailed
 * otherwise. Scrolling to the end triggers onLoadMoreRequested, which asks for the next page.
 */
package com.app.shenqianapp.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.AppointmentMsgAdapter;
import com.app.shenqianapp.appointment.presenter.AppointmentListPresenter;
import com.app.shenqianapp.appointment.ui.AppointmentDetailsActivity;
import com.app.shenqianapp.appointment.view.AppointmentListView;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.widget.TopBarView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppointmentMsgActivity extends BaseActivity<AppointmentListPresenter>
        implements AppointmentListView , BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.top_view)
    TopBarView mTopView;
    @BindView(R.id.msg_list)
    RecyclerView mMsgList;
    AppointmentMsgAdapter adapter;


    /**
     * Type codes passed through EXTRA_MSG_TYPE and also given to the adapter; note that sign-up is
     * 3 and comment is 4.
     */
    public static final int TYPE_NONE = 1;

    public static final int TYPE_LIKE = 2;

    public static final int TYPE_COMMENT = 4;

    public static final int TYPE_SIGN_UP = 3;

    /**
     * Read from the intent with a default of 0, which matches no type code, so the title stays
     * empty and taps do nothing.
     */
    private int mMsgType;

    public static final String EXTRA_MSG_TYPE = "MSG_TYPE_KEY";

    private void loadFirstPage(){
        // Only refresh receives the type; loadMore takes none, so the presenter must keep the type
        // from this call for later pages.
        presenter.refresh(mMsgType);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Only the presenter is built here, with this activity as both context and view; the
        // intent itself is read later in initData.
        presenter = new AppointmentListPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appotintment_msg;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoadFailed() {
        // Ends the pending load-more in its failed state instead of leaving the footer spinning.
        adapter.loadMoreFail();
    }

    @Override
    public void showNoMoreData() {
        // Ends load-more so the adapter stops calling onLoadMoreRequested.
        adapter.loadMoreEnd();
    }

    @Override
    public void setAppointments(List<AppointmentBean> appointmentList) {
        // Replaces the whole list, as for a first page or a refresh.
        adapter.setNewData(appointmentList);
    }

    @Override
    public void addAppointments(List<AppointmentBean> appointmentBeanList) {
        adapter.addData(appointmentBeanList);
        // Must follow addData so the adapter accepts the next load-more trigger.
        adapter.loadMoreComplete();
    }

    @Override
    public void showEmpty() {
        // Clears the adapter's own list so the empty view set in initData appears.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which is the list the presenter filled.
        AppointmentBean item = this.adapter.getData().get(position);
        switch (mMsgType){
            case TYPE_NONE:{

                break;
            }
            case TYPE_LIKE:{
                // Like and sign-up items are opened by their own id.
                AppointmentDetailsActivity.startById(this,item.getId());
                break;
            }

            case TYPE_SIGN_UP:{
                AppointmentDetailsActivity.startById(this,item.getId());
                break;
            }

            case TYPE_COMMENT:{
                // Comment items are opened by getAppointmentid instead of getId.
                AppointmentDetailsActivity.startById(this,item.getAppointmentid());
                break;
            }

        }


    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    public static void start(Context context,int type) {
        Intent intent = new Intent(context, AppointmentMsgActivity.class);
        // NEW_TASK lets start be called from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_MSG_TYPE,type);
        context.startActivity(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {



        if (getIntent()==null){
            // Toast reads "data error, please try again"; the activity finishes and the adapter is
            // never built.
            ToastUtils.showShort("数据异常，请重试！");
            this.finish();
        }else{
            mMsgType = getIntent().getIntExtra(EXTRA_MSG_TYPE,0);

            String title = "";
            switch (mMsgType){
                case TYPE_NONE:{

                    break;
                }
                case TYPE_LIKE:{
                    // Gives, for example, "点赞通知" (like notification); the other types build their
                    // titles the same way.
                    title = String.format("%s通知","点赞");
                    break;
                }
                case TYPE_SIGN_UP:{
                    title = String.format("%s通知","报名");
                    break;
                }
                case TYPE_COMMENT:{
                    title = String.format("%s通知","评论");
                    break;
                }
            }

            mTopView.setTitle(title);
            adapter = new AppointmentMsgAdapter(new ArrayList<>(),mMsgType);
            // The empty layout is attached to the RecyclerView's parent, and showEmpty reveals it
            // by clearing the data.
            adapter.setEmptyView(R.layout.view_normal_empty,(ViewGroup) mMsgList.getParent());
            adapter.setOnLoadMoreListener(this,mMsgList);
            adapter.setOnItemClickListener(this);
            mMsgList.setLayoutManager(new LinearLayoutManager(this));
            mMsgList.setAdapter(adapter);
            // Runs last because every presenter callback writes into the adapter, which must
            // already exist.
            loadFirstPage();
        }
    }
}
