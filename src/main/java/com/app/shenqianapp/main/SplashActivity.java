/*
 * Launch screen that waits for the IM UI kit to finish initialising, then routes to the main
 * screen or the gender choice. The static isFirstLaunch flag is shared by every instance in the
 * process. On the first launch initData sets waitingForInit and onResume polls; later launches
 * route straight from initData or onNewIntent. goToNextScreen hands notification intents to
 * handleNotificationIntent, and enterMainOrGender picks the target and finishes the splash. On
 * first run a numeric clipboard string is saved as a recommender id.
 */
package com.app.shenqianapp.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseActivity;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.login.ui.ChoiceUserGender;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements BaseView {

    /**
     * Static, so after the first onResume it stays false for the rest of the process.
     */
    private static boolean isFirstLaunch = true;
    /**
     * True from initData on the first launch until the init poll succeeds; while true, onNewIntent
     * doesn't route and onResume delays its first check by 1000 ms.
     */
    private boolean waitingForInit = false;

    /**
     * Logged out, it starts MainActivity with an empty intent only when isAppInForeground returns
     * false, then closes the splash. Logged in, a notification-content extra goes to
     * handleNotificationIntent. A custom-notification extra only toasts the first message's
     * content and leaves the splash open. Otherwise the main or gender screen opens.
     */
    private void goToNextScreen() {
        if (!UserManager.isLoggedIn()) {
            if (!isAppInForeground(SplashActivity.this)) MainActivity.startWithIntent(this, new Intent());
            finish();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    handleNotificationIntent(intent);
                    return;
                }
                if (intent.hasExtra(".ACTION.RECEIVE_CUSTOM_NOTIFICATION")) {
                    ToastUtils.showShort(((IMMessage) ((ArrayList) intent.getSerializableExtra(".ACTION.RECEIVE_CUSTOM_NOTIFICATION"))
                            .get(0)).getContent());
                    return;
                }

            }
            // 不是第一次启动，同时没有需要处理的Intent，直接关闭Splash
            if (!isFirstLaunch && intent == null) {
                finish();
                return;
            }
            enterMainOrGender(null);
        }
    }

    private void setWindowBackground() {
        getWindow().setBackgroundDrawableResource(R.color.white);
        waitingForInit = true;
    }

    /**
     * Logged in with a gender goes to main with the given extras. Logged in with a null gender
     * goes to the gender choice, with the extras dropped. Logged out goes to main. The splash
     * finishes in each case.
     */
    private void enterMainOrGender(Intent intent) {
        if (UserManager.isLoggedIn() && UserManager.getCurrentUser().getGender() != null)
            MainActivity.startWithIntent(this, intent); // 进入主页面
        else if (UserManager.isLoggedIn())
            startActivity(new Intent(this, ChoiceUserGender.class));// 选择性别界面
        else
            MainActivity.startWithIntent(this, intent); // 进入主页面

        finish();
    }

    private void handleNotificationIntent(Intent intent) {
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Only a single notification message is forwarded as the chat target. With none or
        // several messages, the main screen opens without one.
        if (messages != null && messages.size() == 1) {
            // Re-put under the same key as a single message, which MainActivity.parseIntent casts
            // to IMMessage.
            enterMainOrGender(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT",
                    (Serializable) messages.get(0)));
        } else {
            enterMainOrGender(null);
        }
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//必须调用此语句，否则getIntent()返回的依然是第一次的intent
        // After init has finished, a new intent is routed at once; during the wait, setIntent
        // leaves it in place for the poll to route.
        if (!waitingForInit) goToNextScreen(); // 已经初始化完, 直接跳转
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume in the process starts the wait; the flag is cleared at once, so
        // later resumes do nothing here.
        if (isFirstLaunch) {
            isFirstLaunch = false;
            // 等待初始化完成后进行跳转
            Runnable waitRunnable = new Runnable() {
                @Override
                public void run() {
                    // Re-checks every 100 ms on the main thread until init is complete; init
                    // finishing 350 ms after the first check is seen on the check at 400 ms.
                    if (!NimUIKit.isInitComplete()) {
                        // waiting for init complete
                        new Handler().postDelayed(this, 100);
                        return;
                    }
                    waitingForInit = false;
                    // Logged-out users go straight to main with an empty intent; logged-in users
                    // go through goToNextScreen so notification extras are honoured.
                    if (UserManager.isLoggedIn()) {
                        goToNextScreen();
                    } else {
                        MainActivity.startWithIntent(SplashActivity.this, new Intent());
                        finish();
                    }
                }
            };

            // waitingForInit is set by setWindowBackground during initData, which is why a first
            // launch waits 1000 ms before its first check.
            if (this.waitingForInit)
                new Handler().postDelayed(waitRunnable, 1000);
            else
                waitRunnable.run();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new BasePresenter<>(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On recreation the intent is swapped for an empty one, so its old extras are not handled
        // again.
        if (savedInstanceState != null) setIntent(new Intent());
        // Later launches route at once; the first launch waits for init in onResume.
        if (!isFirstLaunch) goToNextScreen();
        else setWindowBackground();// 第一次启动，设置背景

        setTransparentBar(true);
        // Only a clipboard string of 1 to 18 digits (always within a long) is stored.
        if (UserManager.isFirstRun()) { // 首次运行时读取剪贴板中的数字
            String copyText = AppUtils.getClipboardText(this);
            if (!TextUtils.isEmpty(copyText) && RegexUtils.isMatch("^[0-9]{1,18}$", copyText)) {
                UserManager.saveRecommenderId(Long.parseLong(copyText));
            }
        }
    }

    /**
     * 判断当前任务栈顶是否为本应用且包含多个页面
     */
    public static boolean isAppInForeground(Context context) {
        // Looks only at the single top task from getRunningTasks(1). For example, a task of splash
        // plus main in this package gives true, and a task holding just the splash gives false.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            ActivityManager.RunningTaskInfo topTask = tasks.get(0);
            if (topTask.baseActivity.getPackageName().equals(packageName)
                    && topTask.numActivities > 1) {
                return true;
            }
        }
        return false;
    }
}
