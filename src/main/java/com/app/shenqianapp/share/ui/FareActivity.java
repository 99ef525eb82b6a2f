/*
 * Shows a fare page. initData reads the saved official document from UserManager and renders its
 * traffic field as HTML in the second text view. The button's viewClick does not act directly: it
 * passes a join point for itself to AspectRunner's aroundClick, which decides how the click
 * proceeds. postCloseEvent announces closing through EventBus and then finishes.
 */
package com.app.shenqianapp.share.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.EventBean;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.mvp.presenter.SocialPresenter;
import com.app.shenqianapp.mvp.view.SocialView;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import aop.click.aspect.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FareActivity extends BaseActivity<SocialPresenter> implements SocialView {

    @BindView(R.id.fare_doc1)
    TextView fare1;
    @BindView(R.id.fare_doc2)
    TextView fare2;

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new SocialPresenter(this, this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @OnClick(R.id.fare_btn)
    void viewClick() {
        AspectRunner.aspectOf().aroundClick(new FareActivityInvoker(new Object[]{this, Factory.makeJP(viewClickStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Built once per class and reused by every viewClick call to make that call's join point, so
     * it describes viewClick with no parameters and a void return.
     */
    private static final JoinPoint.StaticPart viewClickStaticPart = new Factory("FareActivity.java", FareActivity.class).makeSJP("method-execution", "0", "viewClick", "com.app.shenqianapp.share.ui.FareActivity", "", "", "", "void", 40);

    void postCloseEvent() {
        EventBean eventBean = new EventBean(1007);
        // The event is posted before finish so that subscribers get code 1007 while this activity
        // still exists.
        EventBus.getDefault().post(eventBean);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SysNotice.Official doc = UserManager.getOfficialDoc();
        // getOfficialDoc must return a document here, or the getTraffic call throws; Html.fromHtml
        // turns its markup into styled text.
        fare2.setText(Html.fromHtml(doc.getTraffic()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fare;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
