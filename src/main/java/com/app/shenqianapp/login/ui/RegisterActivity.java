/*
 * Registration screen with two modes, chosen by the loginType extra. With 2000 it completes the
 * UserBean it was given by adding phone, password and SMS code, then saves it; with any other
 * value it submits a new account. Sending an SMS code is gated by a Geetest captcha: the code
 * button starts the custom flow, the SDK's button callback fetches challenge data in
 * GeetestLoadTask, and the dialog result is posted by GeetestValidateTask, whose success asks the
 * presenter for a code. The presenter answers through onCodeSent, which starts the countdown, and
 * onRegistered, which returns phone and password to the caller.
 */
package com.app.shenqianapp.login.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.presenter.PerfectInfoPresenter;
import com.app.shenqianapp.share.ui.InviteWebActivity;
import com.app.shenqianapp.utils.HttpUtils;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.view.MessageView;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<PerfectInfoPresenter> implements MessageView {
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    /**
     * Phone and password are copied into fields at submit time because onRegistered later returns
     * them as the result.
     */
    String phone;//备份
    @BindView(R.id.pwd_et)
    EditText mPwdEt;
    String password;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.code_btn)
    TextView mCodeBtn;

    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean configBean;

    /**
     * Read from the extras in initData and 0 when the extra is absent. Only 2000 selects the
     * UserBean route.
     */
    private int loginType;
    private UserBean userBean;

    /**
     * Called once the presenter has sent the code. The timer on mCodeBtn runs 60000 ms in 1000 ms
     * ticks, which gives 60 ticks.
     */
    @Override
    public void onCodeSent() {
        //开启倒计时
        new SmsCodeTimer(this, mCodeBtn, 60000, 1000, true).start();
        ToastUtils.showShort("已发送");
    }

    /**
     * Returns true only for a non-empty number that RegexUtils.isMobileExact accepts. An empty
     * number shows the "enter phone number" toast, and a malformed one shows the "wrong number"
     * toast; both return false.
     */
    public static boolean isPhoneValid(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            if (RegexUtils.isMobileExact(mobile)) {
                return true;
            } else {
                ToastUtils.showShort("手机号码输入有误");
            }
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号码");
        }

        return false;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new PerfectInfoPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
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
    public void showLoading() {
        LoadingDialogManager.getInstance().show(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The helper, the config and its listener must all be ready before geetestUtils.init is
        // called at the end of this block.
        geetestUtils = new GT3GeetestUtils(this);
        //配置bean
        configBean = new GT3ConfigBean();
        //设置验证模式
        configBean.setPattern(1);
        //设置点击灰色区域是否消失
        configBean.setCanceledOnTouchOutside(false);
        //设置语言
        configBean.setLang(null);
        //设置超时时间
        configBean.setTimeout(10000);
        //设置webview加载超时
        configBean.setWebviewTimeout(10000);
        //设置回调监听
        configBean.setListener(new GT3Listener() {
            @Override
            public void onDialogReady(String duration) {
                String message = "GT3BaseListener-->onDialogReady-->" + duration;
            }

            @Override
            public void onDialogResult(String result) {
                String message = "GT3BaseListener-->onDialogResult-->" + result;
                // The captcha result is posted off the main thread. An empty result skips the
                // request and ends in the failure dialog.
                new GeetestValidateTask().execute(result);
            }

            @Override
            public void onStatistics(String result) {
                String message = "GT3BaseListener-->onStatistics-->" + result;
            }

            @Override
            public void onSuccess(String result) {
                String message = "GT3BaseListener-->onSuccess-->" + result;
            }

            @Override
            public void onClosed(int num) {
                String message = "GT3BaseListener-->onClosed-->" + num;
            }

            @Override
            public void onFailed(GT3ErrorBean error) {
                String message = "GT3BaseListener-->onFailed-->" + error.toString();
            }

            @Override
            public void onButtonClick() {
                // Pressing the captcha button first loads the challenge data, which
                // GeetestLoadTask stores in configBean before calling getGeetest.
                new GeetestLoadTask().execute();
            }
        });
        //将配置bean加载到验证初始化中
        geetestUtils.init(configBean);
        // getExtras is used without a null check, so callers must start this activity with extras.
        // Both starts in LoginMainActivity put loginType.
        Bundle extras = getIntent().getExtras();
        loginType = extras.getInt("loginType", 0);
        // A UserBean is only passed on the 2000 route. Otherwise this is null, and handleClick
        // never uses it outside that route.
        userBean = (UserBean) extras.getSerializable("UserBean");
    }

    @OnClick({R.id.register_btn, R.id.code_btn, R.id.protocol, R.id.protocol_title})
    @SingleClick
    void onViewClick(View view) {
        // The around-click advice receives an invoker holding this activity, the view and a join
        // point from onViewClickStaticPart.
        AspectRunner.aspectOf().aroundClick(new RegisterActivityInvoker(new Object[]{this, view, Factory.makeJP(onViewClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart onViewClickStaticPart = new Factory("RegisterActivity.java", RegisterActivity.class).makeSJP("method-execution", "0", "onViewClick", "com.app.shenqianapp.login.ui.RegisterActivity", "android.view.View", "view", "", "void", 162);

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.protocol:
                Intent intent = new Intent(this, InviteWebActivity.class);
                intent.putExtra("url", "http://portal.example/xy.html");
                startActivity(intent);
                break;
            case R.id.register_btn:
                phone = mPhoneEt.getText().toString().trim();
                String code = mCodeEt.getText().toString().trim();
                password = mPwdEt.getText().toString().trim();

                // The checks run in order (code, password, password length, phone), and only the
                // first failure is shown. For example, code "1234" with password " 12345 " trims
                // to 5 characters and stops at the six-character toast.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("请输入密码");
                } else if (password.length() < 6) {
                    ToastUtils.showShort("密码不少于6位");
                } else if(isPhoneValid(phone)) {
                    if(loginType == 2000){//微信登录首次没有手机号
                        // userBean came from the extras and is filled in place before it is saved.
                        userBean.setPnumber(phone);
                        userBean.setPassword(password);
                        userBean.setvCode(code);
                        presenter.saveUserInfo(userBean);
                    }else{
                        presenter.submitExtraInfo(phone, password, code);
                    }
                }
                break;
            case R.id.code_btn:
                // This click requests no code directly. The request happens only after the captcha
                // succeeds in GeetestValidateTask.
                geetestUtils.startCustomFlow();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers destruction before initData has created the helper.
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    @Override
    public void onRegistered() {
        ToastUtils.showShort(StringUtils.getString(R.string.register_success));
        UserManager.clearRecommend();

        // The result carries the values captured at the last submit, under LoginMainActivity's
        // keys. That activity logs in with them when it receives RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(LoginMainActivity.KEY_ACCOUNT, phone);
        intent.putExtra(LoginMainActivity.KEY_PWD, password);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class GeetestValidateTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // result stays null for an empty captcha string, and onPostExecute then shows the
            // failure dialog.
            String result = null;
            if (!TextUtils.isEmpty(params[0])) {
                result = HttpUtils.postJson("http://api.example:8080/v1.0/gee/doPost", params[0]);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    // The reply must be JSON whose "result" field equals "success". Unparsable
                    // text, or a missing field that makes getString throw, falls to the catch and
                    // shows the failure dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    if ("success".equals(jsonObject.getString("result"))) {
                        geetestUtils.showSuccessDialog();
                        // 向服务器获取验证码
                        String phone = mPhoneEt.getText().toString().trim();
                        // The phone is reread from the field when the reply arrives. An invalid
                        // number shows a toast, and no code is requested even though the captcha
                        // passed.
                        if (isPhoneValid(phone)) {
                            presenter.updateName(phone);
                        }
                    } else {
                        geetestUtils.showFailedDialog();
                    }
                } catch (Exception e) {
                    geetestUtils.showFailedDialog();
                    LogUtil.logStackTrace(e);
                }
            } else {
                geetestUtils.showFailedDialog();
            }
        }
    }

    private class GeetestLoadTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = null;
            // If the text does not parse as JSON, the error is logged and null is returned.
            String result = HttpUtils.fetchText("http://api.example:8080/v1.0/gee/doGet");
            try {
                jsonObject = new JSONObject(result);
            } catch (Exception e) {
                LogUtil.logStackTrace(e);
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The JSON, or null when loading failed, goes into configBean before getGeetest is
            // called on the main thread.
            configBean.setApi1Json(result);
            geetestUtils.getGeetest();
        }
    }
}
