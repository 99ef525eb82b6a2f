/*
 * Share screen that renders two HTML text blocks from UserManager's official document and loads a
 * system notice through SysNoticePresenter. When the notice arrives, its link gets the user's
 * avatar URL and name appended. Tapping the share image goes through the AspectJ click aspect, and
 * the dialog opens only if a notice has already arrived. Activity results are forwarded to
 * UMShareAPI so share flows that return to this activity are completed.
 */
package com.app.shenqianapp.share.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.netease.nim.uikit.bean.SysNotice;
import com.app.shenqianapp.mvp.presenter.SysNoticePresenter;
import com.app.shenqianapp.mvp.view.SysNoticeView;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.ShareDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import org.aspectj.lang.JoinPoint;

public class ShareActivity extends BaseActivity<SysNoticePresenter> implements SysNoticeView {

    private SysNotice notice;
    @BindView(R.id.awards_doc1)
    TextView awards_doc1;
    @BindView(R.id.awards_doc2)
    TextView awards_doc2;

    @Override
    protected void handleIntent(Intent intent) {
        // initData calls presenter.loadSysNotice, so the presenter must be created here before
        // that happens.
        presenter = new SysNoticePresenter(this, this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from external share apps come back through this callback and must reach the
        // share SDK for its callbacks to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SysNotice.Official official = UserManager.getOfficialDoc();
        // Html.fromHtml turns the stored markup into styled text.
        awards_doc1.setText(Html.fromHtml(official.getBelow()));
        awards_doc2.setText(Html.fromHtml(official.getBelows()));

        // The result is delivered asynchronously through showSysNotice, which sets the notice
        // field.
        presenter.loadSysNotice();
    }

    @Override
    public void showSysNotice(SysNotice notice) {
        this.notice = notice;
        // The link is extended with "&" parameters, so it must already contain a query string.
        // Both values are URI-encoded so characters such as "&" or spaces in a name do not break
        // the query.
        this.notice.setLink(this.notice.getLink() + "&userig=" + Uri.encode(UserManager.getAvatarUrl()) + "&nickname=" + Uri.encode(UserManager.getUserName()));
    }

    private static JoinPoint.StaticPart viewClickJoinPoint = null;

    // Builds the AspectJ static join point used when viewClick is woven
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShareActivity.java", ShareActivity.class);
        viewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "viewClick", "com.app.shenqianapp.share.ui.ShareActivity", "", "", "", "void"), 45);
    }

    static {
        initJoinPoints();
    }

    /**
     * The generated ShareActivity_ViewBinding calls this method from a debouncing listener on
     * share_img.
     */
    @OnClick(R.id.share_img)
    void viewClick() {
        try {
            // viewClick takes no parameters, so the join point carries no arguments.
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(viewClickJoinPoint, this, this);
            // handleViewClick runs only if the click aspect proceeds with the ShareActivityInvoker
            // closure.
            aop.click.aspect.AspectRunner.aspectOf().aroundClick(new ShareActivityInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A tap before showSysNotice has stored a notice does nothing.
     */
    static final void handleViewClick(ShareActivity activity, JoinPoint joinPoint) {
        if (activity.notice != null) {
            new ShareDialog(activity, activity.notice).show();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is rethrown unchanged without being
        // declared.
        throw (T) thrown;
    }
}
