/*
 * Collects lifecycle and gyroscope data from construction onward, then starts a captcha flow on
 * demand. The constructor stores the application cache directory, registers a lifecycle callback
 * with the Application, and registers a sensor listener when the helper is enabled. startFlow
 * unregisters and releases both collectors, keeping their results in webResult and sensorResult.
 * Mode 2 then resets the button through its click callback and requires custom mode; other modes
 * build a new CaptchaFlow, possibly show a loading view, and notify the config listener.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;

import com.geetest.sdk.dialog.views.LoadingView;
import com.geetest.sdk.views.GT3GeetestButton;

import java.io.File;

public class GeetestManager {
    public static final String EMPTY = "";

    public boolean customMode = false;
    public int mode = 1;

    public Context context;
    public CaptchaFlow flow;
    public LifecycleCallbacks lifecycleCallbacks;
    public SensorHelper sensorHelper; //传感器帮助类
    public String webResult;
    public String sensorResult;
    public String challenge;
    public GT3ConfigBean config;
    public CaptchaView captchaView;
    public ButtonEvents.ButtonCallback buttonCallback;

    public GeetestManager(Context context) {
        this.context = context;
        //缓存地址
        FileConfig.cacheDir = context.getApplicationContext().getCacheDir() + File.separator;
        //生命周期
        lifecycleCallbacks = new LifecycleCallbacks();
        //注册回调
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);

        //传感器被激活
        sensorHelper = new SensorHelper(context);
        // The sample count is reset before the listener is registered, so counting starts from
        // this registration.
        sensorHelper.sampleCount = 0;
        if (sensorHelper.enabled) {
            //4: 陀螺仪, 2: UI 刷新频率
            Sensor defaultSensor = sensorHelper.sensorManager.getDefaultSensor(4);
            // getDefaultSensor returns null on devices without this sensor, and registration is
            // then skipped.
            if (defaultSensor != null) {
                sensorHelper.sensorManager.registerListener(sensorHelper, defaultSensor, 2);
            }
        }
    }

    public boolean isCustomMode() {
        return this.customMode;
    }

    public void startFlow() {
        // In this case the method returns early and the collectors stay registered, since the
        // release steps below are not reached.
        if (this.flow != null
                && this.flow.state == CaptchaFlow.ViewState.SHOW_WEB
                && !flow.webView.isReady()
                && this.mode != 3) {
            //已有flow正在显示web且未就绪，直接显示
            this.flow.config.show();
            return;
        }
        Logger.log("startCustomFlow");
        //生命周期移除
        if (lifecycleCallbacks != null) {
            ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // The result is read before release, and the field is nulled so a later call skips
            // this block.
            webResult = lifecycleCallbacks.getResult();
            lifecycleCallbacks.release();
            lifecycleCallbacks = null;
        }
        //移除传感器监听
        if (sensorHelper != null) {
            // The sensor result is read before release in the same way, and a later call finds the
            // helper null.
            sensorResult = sensorHelper.getResult();
            sensorHelper.release();
            sensorHelper = null;
        }
        if (this.mode == 2) {//按钮模式
            if (buttonCallback != null) {
                GT3GeetestButton.ClickCallback clickCallback = (GT3GeetestButton.ClickCallback) buttonCallback;
                clickCallback.this$0.ajaxisfinish = false;
                clickCallback.this$0.downTime = false;
                if (!GT3GeetestButton.scanForActivity(clickCallback.this$0.context).isFinishing()
                        && clickCallback.this$0.context != null) {
                    GT3GeetestButton.scanForActivity(clickCallback.this$0.context).runOnUiThread(new ButtonStateRunnable(clickCallback));
                }
                ((GT3GeetestButton.ClickCallback) buttonCallback).this$0.candodododo = false;
            }
            // This check runs after the button has been reset, so a failing configuration still
            // leaves the button reset.
            if (!isCustomMode()) {
                throw new IllegalArgumentException("Mode configuration error !");
            }
            config.getListener().onButtonClick();
        } else {
            //初始化flow
            flow = new CaptchaFlow(context, config);
            flow.mode = this.mode;
            // Inside this branch mode is never 2, so only mode 3 skips the loading view.
            if (this.mode != 2 && this.mode != 3) {
                //显示加载条
                LoadingView view = flow.loadingView = new LoadingView(flow.context, flow.configBean.getLoadImageView());
                flow.config.loadingView = view;
                Context flowContext = flow.context;
                // The instanceof test also rejects a null context, so loading is shown only on an
                // Activity that is not finishing.
                if (flowContext != null && flowContext instanceof Activity && !((Activity) flowContext).isFinishing()) {
                    Logger.log("showLoading-->Success !");
                    flow.config.show();
                    // The state is set only when the view was shown, so a failed show leaves the
                    // previous state.
                    flow.state = CaptchaFlow.ViewState.SHOW_LOADING;
                } else {
                    Logger.log("showLoading-->error");
                }
            }
            config.getListener().onButtonClick();
        }
    }
}
