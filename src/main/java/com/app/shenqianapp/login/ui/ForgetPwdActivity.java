/*
 * Password-reset screen that sends a phone number, SMS code and new password through
 * AccountPresenter. The code button starts a captcha flow from GT3GeetestUtils, which is
 * configured in initData. Its listener fetches challenge data with LoadGeetestConfigTask and posts
 * the dialog result back with VerifyGeetestTask. Only a success reply leads to presenter.bindPhone
 * for a valid phone. onCodeSent starts a 60-second countdown on the code button, the reset button
 * validates the fields and calls submitAccount, and onPasswordReset closes the screen.
 * geetestUtils is released in onDestroy.
 */
package com.app.shenqianapp.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import aop.click.aspect.AspectRunner;
import aop.click.aspect.SingleClick;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shenqianapp.R;
import com.app.shenqianapp.presenter.AccountPresenter;
import com.app.shenqianapp.view.DetailView;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.utils.HttpUtils;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.blankj.utilcode.util.ToastUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import org.json.JSONObject;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity<AccountPresenter> implements DetailView {

    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.pwd_et)
    EditText mPwdEt;
    @BindView(R.id.code_btn)
    TextView mCodeBtn;
    /**
     * Both are created in initData and then used by clicks and the background tasks, so initData
     * must run before the code button is pressed.
     */
    private GT3ConfigBean geetestConfig;
    private GT3GeetestUtils geetestUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new AccountPresenter(this, this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onPasswordReset() {
        ToastUtils.showShort("密码重置成功");
        finish();
    }

    @Override
    public void onCodeSent() {
        // Counts down 60000 ms in 1000 ms ticks on mCodeBtn.
        new SmsCodeTimer(ForgetPwdActivity.this, mCodeBtn, 60000L,
                1000, true).start();
        ToastUtils.showShort("已发送");
    }

    @Override
    public void showMessage( String msg) {
        ToastUtils.showShort(msg);
    }

    public static void launch(Context context) {
        // Passes no extras; the screen reads nothing from its intent.
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    /**
     * Code-button and reset-button clicks both arrive here and are passed to
     * AspectRunner.aroundClick with a join point built from onViewClickStaticPart.
     */
    @OnClick({R.id.code_btn, R.id.reset_btn})
    @SingleClick
    void onViewClick(View v) {
        AspectRunner.aspectOf().aroundClick(new ForgetPwdActivityInvoker(new Object[]{this, v, Factory.makeJP(onViewClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    private static final JoinPoint.StaticPart onViewClickStaticPart = new Factory("ForgetPwdActivity.java", ForgetPwdActivity.class).makeSJP("method-execution", "0", "onViewClick", "com.app.shenqianapp.login.ui.ForgetPwdActivity", "android.view.View", "v", "", "void", 91);

    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // The code button sends no SMS request by itself; it only starts the captcha, and
                // the phone is checked after verification succeeds.
                geetestUtils.startCustomFlow();
                break;
            case R.id.reset_btn:
                String phone = mPhoneEt.getText().toString().trim();
                String code = mCodeEt.getText().toString().trim();
                String pwd = mPwdEt.getText().toString().trim();
                // Checks run in this order: code, password, length, then phone, and each of the
                // first three failures shows a toast. The trimmed password needs at least 6
                // characters, so "abc12" fails. submitAccount receives phone, password and code,
                // in that order.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入密码");
                } else if (pwd.length() < 6) {
                    ToastUtils.showShort("密码不少于6位");
                } else if(RegisterActivity.isPhoneValid(phone)){
                    presenter.submitAccount(phone, pwd, code);
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every config value, including the listener, is set before geetestUtils.init is called at
        // the end.
        geetestUtils = new GT3GeetestUtils(this);

        //配置bean文件
        geetestConfig = new GT3ConfigBean();
        //设置验证模式
        geetestConfig.setPattern(1);
        //设置点击灰色区域是否消失
        geetestConfig.setCanceledOnTouchOutside(false);
        //设置语言
        geetestConfig.setLang(null);
        //设置超时时间
        geetestConfig.setTimeout(10000);

        //设置webview加载超时
        geetestConfig.setWebviewTimeout(10000);

        //设置回调监听
        geetestConfig.setListener(new GT3Listener() {

            /**
             * 向API-1接口请求数据
             */
            @Override
            public void onButtonClick() {
                // Each captcha button click fetches fresh challenge data off the main thread.
                new LoadGeetestConfigTask().execute();
            }

            @Override
            public void onDialogReady(String s) {
                String msg = "GT3BaseListener-->onDialogReady-->" + s;
            }

            @Override
            public void onDialogResult(String s) {
                String msg = "GT3BaseListener-->onDialogResult-->" + s;
                // The dialog result string is passed on for server-side verification.
                new VerifyGeetestTask().execute(s);
            }

            @Override
            public void onStatistics(String s) {
                String msg = "GT3BaseListener-->onStatistics-->" + s;
            }

            @Override
            public void onClosed(int i) {
                String msg = "GT3BaseListener-->onClosed-->" + i;
            }

            @Override
            public void onSuccess(String s) {
                String msg = "GT3BaseListener-->onSuccess-->" + s;
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                String msg = "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString();

            }
        });
        geetestUtils.init(geetestConfig);
    }
    /**
     * Fetches the challenge JSON on a background thread. If parsing fails, jsonObject stays null,
     * and onPostExecute still hands that null to the config before calling getGeetest.
     */
    private class LoadGeetestConfigTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            //从第一个url拿到返回的json数据
            String resultRaw = HttpUtils.fetchText("http://www.server.example:8080/v1.0/gee/doGet");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultRaw);
            } catch (Exception e) {
                LogUtil.logStackTrace(e);
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            geetestConfig.setApi1Json(jsonObject);
            //拿到新的json数据给sdk
            geetestUtils.getGeetest();
        }
    }

    /**
     * Posts the dialog result to the verification endpoint. An empty result skips the request and
     * returns null, which onPostExecute treats as a failure.
     */
    private class VerifyGeetestTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            /**
             * 向第二个url发送表单数据
             */
            if (!TextUtils.isEmpty(params[0])) {
                result = HttpUtils.postJson("http://www.server.example:8080/v1.0/gee/doPost", params[0]);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            /**
             * 根据url2返回的数据判断验证是否成功
             */
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    if ("success".equals(result)) {
                        //开启验证成功动画
                        geetestUtils.showSuccessDialog();
                        String phone = mPhoneEt.getText().toString().trim();
                        if(RegisterActivity.isPhoneValid(phone)){
                            presenter.bindPhone(phone);
                        }
                    } else {
                        //开启验证失败动画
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initData created the helper.
        if(geetestUtils!=null){
            geetestUtils.destory();
        }
    }
}
