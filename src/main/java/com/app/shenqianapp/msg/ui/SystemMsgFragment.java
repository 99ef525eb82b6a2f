package com.app.shenqianapp.msg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseFragment;
import com.app.shenqianapp.appointment.presenter.AppointmentBasePresenter;
import com.app.shenqianapp.appointment.view.AppointmentBaseView;
import com.app.shenqianapp.utils.ReminderManager;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SystemMsgFragment extends BaseFragment<AppointmentBasePresenter> implements AppointmentBaseView {
    private TextView praiseDot;
    private TextView commentDot;
    private TextView applyDot;

    @Override
    protected void initPresenter() {
        presenter = new AppointmentBasePresenter(activity, this);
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
    protected int getLayoutId() {
        return R.layout.fragment_system_list;
    }

    public void updateReminderDots() {
        if (!UserManager.isPraiseSwitchSet()) {
            praiseDot.setVisibility(View.GONE);
        } else {
            praiseDot.setVisibility(View.VISIBLE);
        }
        if (!UserManager.isCommentSwitchOn()) {
            commentDot.setVisibility(View.GONE);
        } else {
            commentDot.setVisibility(View.VISIBLE);
        }

        if (!UserManager.isApplySwitchSet()) {
            applyDot.setVisibility(View.GONE);
        } else {
            applyDot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        praiseDot = view.findViewById(R.id.praise_dot);
        commentDot = view.findViewById(R.id.comment_dot);
        applyDot = view.findViewById(R.id.apply_dot);
        updateReminderDots();
    }

    @OnClick({R.id.apply_layout, R.id.comment_layout, R.id.praise_layout})
    void onViewClick(View view) {
        AspectRunner.aspectOf().aroundClick(new SystemMsgFragmentClosure(new Object[]{this, view, Factory.makeJP(onViewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart onViewClickStaticPart = new Factory("SystemMsgFragment.java", SystemMsgFragment.class).makeSJP("method-execution", "0", "onViewClick", "com.app.shenqianapp.msg.ui.SystemMsgFragment", "android.view.View", "view", "", "void", 76);

    void handleLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.praise_layout:
                UserManager.setPraiseSwitchEnabled(false);
                ReminderManager.getInstance().notifySessionItem();
                AppointmentMsgActivity.start(activity, AppointmentMsgActivity.TYPE_LIKE);
                break;
            case R.id.comment_layout:
                UserManager.setCommentSwitchEnabled(false);
                ReminderManager.getInstance().notifySessionItem();
                AppointmentMsgActivity.start(activity, AppointmentMsgActivity.TYPE_COMMENT);
                break;
            case R.id.apply_layout:
                UserManager.setApplySwitch(false);
                ReminderManager.getInstance().notifySessionItem();
                AppointmentMsgActivity.start(activity, AppointmentMsgActivity.TYPE_SIGN_UP);
                break;
        }
    }

}
