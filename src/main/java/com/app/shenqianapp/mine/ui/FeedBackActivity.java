/*
 * Feedback form whose publish button runs through AspectRunner's aroundClick. handlePublish checks
 * the entered text's length before asking MatterPresenter to submit it. On success the presenter
 * calls onFeedbackSuccess, which shows a toast and closes the screen. The contact-details field is
 * bound, but its text is not read in this class.
 */
package com.app.shenqianapp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.presenter2.MatterPresenter;
import com.app.shenqianapp.mvp.view.FeedBackView;
import com.blankj.utilcode.util.ToastUtils;

public class FeedBackActivity extends BaseActivity<MatterPresenter> implements FeedBackView{
    @BindView(R.id.feedback_content_et)
    EditText feedback_content_et;
    @BindView(R.id.feedback_contact_details_et)
    EditText feedback_contact_details_et;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new MatterPresenter(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }
    @Override
    public void onFeedbackSuccess() {
        ToastUtils.showShort("反馈成功！");
        finish();
    }
    @OnClick(R.id.feedback_publish_btn)
    @SingleClick
    void viewClick(View view) {
        // Hands the click to aroundClick with a join point holding this activity and the view; the
        // method's static part is built once in viewClickStaticPart.
        AspectRunner.aspectOf().aroundClick(new FeedBackClickJoinPoint(new Object[]{this, view, Factory.makeJP(viewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart viewClickStaticPart = new Factory("FeedBackActivity.java", FeedBackActivity.class).makeSJP("method-execution", "0", "viewClick", "com.app.shenqianapp.mine.ui.FeedBackActivity", "android.view.View", "view", "", "void", 67);

    /**
     * Content must be 10 to 200 characters inclusive, counted by String.length: 9 characters are
     * rejected, while 10 and 200 pass. Only then is submitMatter called with true and the text.
     */
    void handlePublish(View view){
        switch (view.getId()){
            case R.id.feedback_publish_btn:
                String content=feedback_content_et.getText().toString();
                if (content.length()<10){
                    ToastUtils.showShort("请输入不少于10个字的反馈");
                    return;
                }
                if (content.length()>200){
                    ToastUtils.showShort("请输入不多于200个字的反馈");
                    return;
                }
                presenter.submitMatter(true,content);
                break;
        }
    }
}
