/*
 * Password login screen: the account and password fields feed the presenter, which reports back
 * through the SettingsView methods to show or hide the loading dialog, toast messages and signal
 * success. A click on the login button goes through the AspectRunner around-click advice, and the
 * top bar's right text opens the forgotten-password screen. On success the next screen depends on
 * whether the current user already has a gender.
 */
package com.app.shenqianapp.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.presenter.LoginPresenter;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.view.SettingsView;
import com.app.shenqianapp.widget.TopBarView;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.blankj.utilcode.util.ToastUtils;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginActivity extends BaseActivity<LoginPresenter> implements SettingsView {

    @BindView(R.id.top_view)
    TopBarView mTopView;
    @BindView(R.id.account_et)
    EditText mAccount;
    @BindView(R.id.pwd_et)
    EditText mPwd;

    @Override
    protected void handleIntent(Intent intent) {
        // The activity is passed as both the context and the view the presenter calls back.
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onLoginSuccess() {
        // A non-null gender goes straight to MainActivity; a null one goes to ChoiceUserGender
        // first. Either activity is started before finishAllActivities runs.
        if(UserManager.getCurrentUser().getGender()!=null){
            startActivity(new Intent(this, MainActivity.class));
        }else{
            startActivity(new Intent(this, ChoiceUserGender.class));
        }
        //关闭所有Activity
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    @Override
    public void onRegisterRequired() {
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTopView.setRightTvClick(view -> ForgetPwdActivity.launch(this));
    }

    @OnClick({R.id.login_btn})
    @SingleClick
    void loginClick(View view) {
        // The advice gets an invoker holding this activity, the clicked view and a join point
        // built from loginClickStaticPart, a static final field set when the class loads.
        AspectRunner.aspectOf().aroundClick(new LoginActivityInvoker(new Object[]{this, view, Factory.makeJP(loginClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart loginClickStaticPart = new Factory("LoginActivity.java", LoginActivity.class).makeSJP("method-execution", "0", "loginClick", "com.app.shenqianapp.login.ui.LoginActivity", "android.view.View", "view", "", "void", 79);

    void doLogin(View view) {
        // Both values are trimmed, so surrounding spaces never reach the presenter; the third
        // argument is always an empty string here.
        presenter.loginWithPassword(mAccount.getText().toString().trim(), mPwd.getText().toString()
                .trim(), "");
    }
}
