/*
 * Entry login screen with three routes: the password screen, registration, and a WEIXIN
 * authorisation through UMShareAPI. Registration is started for a result, and when
 * RegisterActivity returns RESULT_OK with account and password extras, those are used at once for
 * a password login. The WEIXIN route hands control to WxAuthListener, which fills userBean and
 * asks the presenter to register and log in. If the presenter then reports that registration is
 * needed, userBean goes to RegisterActivity with loginType 2000. The activity registers with
 * EventBus in initData, then unregisters and releases UMShareAPI in onDestroy.
 */
package com.app.shenqianapp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.entity.WXUserInfo;
import com.app.shenqianapp.presenter.LoginPresenter;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.view.SettingsView;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

public class LoginMainActivity extends BaseActivity<LoginPresenter> implements SettingsView {
    /**
     * Both registration starts use this one request code, so onActivityResult treats their results
     * the same way.
     */
    private static final int REQUEST_REGISTER = 900;
    /**
     * Extra keys under which RegisterActivity returns the phone and password after a successful
     * registration.
     */
    public static final String KEY_ACCOUNT = "ACCOUNT_KEY";
    public static final String KEY_PWD = "PWD_KEY";

    /**
     * Set by WxAuthListener and read by onRegisterRequired; it holds the WEIXIN profile between
     * those two steps.
     */
    UserBean userBean;

    private long lastClickTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginMainActivity.class));
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy. EventBus requires at least one
        // @Subscribe method, and receiveWXUserInfo provides it.
        EventBus.getDefault().register(this);
        setTransparentBar(true);
    }

    @OnClick({R.id.login_btn, R.id.register_btn, R.id.wx_login})
    @SingleClick
    void buttonClick(View view) {
        // As in LoginActivity, the click goes through the around-click advice with an invoker
        // holding this activity, the view and a join point.
        AspectRunner.aspectOf().aroundClick(new LoginMainActivityInvoker(new Object[]{this, view, Factory.makeJP(buttonClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart buttonClickStaticPart = new Factory("LoginMainActivity.java", LoginMainActivity.class).makeSJP("method-execution", "0", "buttonClick", "com.app.shenqianapp.login.ui.LoginMainActivity", "android.view.View", "view", "", "void", 65);

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.register_btn:
                Intent intent = new Intent(this, RegisterActivity.class);
                Bundle bundle = new Bundle();
                // loginType 2001 marks a plain registration. RegisterActivity treats any value
                // other than 2000 this way and calls submitExtraInfo.
                bundle.putInt("loginType", 2001);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_REGISTER);
                break;
            case R.id.wx_login:
                // The listener keeps this activity so that its onComplete can fill userBean and
                // reach the presenter.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new WxAuthListener(this));
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every result, whatever its request code, before the registration
        // check below runs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A login is triggered only by a successful return with data. The extras are the phone
            // and password that RegisterActivity stored in onRegistered.
            if (requestCode == REQUEST_REGISTER && data != null) {
                String account = data.getStringExtra(KEY_ACCOUNT);
                String pwd = data.getStringExtra(KEY_PWD);
                presenter.loginWithPassword(account, pwd, "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWXUserInfo(WXUserInfo userInfo) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRegisterRequired() {
        Intent intent = new Intent(this, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserBean", userBean);
        // With loginType 2000, RegisterActivity completes this userBean with phone, password and
        // code and saves it, rather than submitting a new account.
        bundle.putInt("loginType", 2000);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    @Override
    public void onLoginSuccess() {
        // Same routing as LoginActivity: a missing gender sends the user to ChoiceUserGender
        // before the main screen.
        if(UserManager.getCurrentUser().getGender()!=null){
            startActivity(new Intent(this, MainActivity.class));
        }else{
            startActivity(new Intent(this, ChoiceUserGender.class));
        }
        //关闭所有Activity
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    @Override
    public void showLoading() {

    }

}
