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
import com.app.shenqianapp.entity.SysNotice;
import com.app.shenqianapp.mvp.presenter.SocialPresenter;
import com.app.shenqianapp.mvp.view.SocialView;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.e1;

import org.greenrobot.eventbus.EventBus;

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
        e1.b(message);
    }

    @OnClick(R.id.fare_btn)
    void viewClick() {
        EventBean eventBean = new EventBean(1007);
        EventBus.getDefault().c(eventBean);
        finish();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        SysNotice.Official doc = UserManager.getOfficialDoc();
        fare2.setText(Html.fromHtml(doc.getTraffic()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fare;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
