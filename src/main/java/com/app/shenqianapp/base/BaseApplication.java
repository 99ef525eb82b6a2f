/*
 * Process-wide setup run in Application.onCreate: it stores the app context, then initializes the
 * utility, crash reporting, messaging, analytics, push, WebView and WeChat SDKs in a fixed order.
 * The context, a DeviceBean and the WeChat API are exposed through static fields. Messaging starts
 * with the saved user's login info when one exists. Its UI kit, message view holders and
 * online-status observer are set up only in the main process.
 */
package com.app.shenqianapp.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.jpush.android.api.JPushInterface;

import com.app.shenqianapp.R;
import com.app.shenqianapp.entity.DeviceBean;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.main.SplashActivity;
import com.app.shenqianapp.msg.location.NimLocationProvider;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.extension.CustomAttachParser;
import com.netease.nim.uikit.business.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.business.session.extension.StickerAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFile;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderSnapChat;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderSticker;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderTip;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import aop.click.aspect.AspectRunner;

public class BaseApplication extends Application {


    /**
     * These statics are assigned in onCreate, so they are null for code that runs before
     * Application.onCreate.
     */
    public static DeviceBean deviceBean;
    public static final boolean isDebug = true;
    private static Context appContext;
    public static IWXAPI wxApi;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Turns off @-mentions and both the friend and robot caches while still loading stickers.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        options.messageLeftBackground = R.drawable.receive_msg_bg;
        options.messageRightBackground = R.drawable.send_msg_bg;
        options.aitEnable = false;
        options.aitTeamMember = false;
        options.loadSticker = true;
        /**
         * 设置用户组件是否需要构建缓存，默认不构建
         * 如果需要使用sdk系统通过UserInfoProvider的接口返回userInfo供组件显示请设置为true
         */
        options.buildFriendCache = false;
        options.buildRobotInfoCache = false;
        return options;
    }

    private void initNimUIKit() {
        // 初始化UIKit模块
        NimUIKit.init(this, buildUIKitOptions());

        NimUIKit.setLocationProvider(new NimLocationProvider());
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage imMessage) {
                // Expects the session id's characters from index 2 onward to form a decimal
                // number; for example, "ab42" opens the detail page for user 42, and any other
                // shape makes parseLong throw NumberFormatException.
                UserDetailActivity.start(context, Long.parseLong(imMessage.getSessionId().substring(2)));
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage imMessage) {

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage imMessage) {
            }
        });

        // Custom attachments are decoded by CustomAttachParser, and the registrations that follow
        // map each attachment class to the view holder that renders it.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        NimUIKit.registerMsgItemViewHolder(SnapChatAttachment.class, MsgViewHolderSnapChat.class);
        NimInitManager.getInstance().init(true);
        NIMClient.toggleRevokeMessageNotification(false);
        // Both filters return true for every message, with no per-message check.
        NimUIKit.setMsgRevokeFilter(message -> true);
        NimUIKit.setMsgForwardFilter(message -> true);
    }

    private LoginInfo buildLoginInfo() {
        // Returns null when no user is saved, so NIMClient.init then starts without login info;
        // with a user it also sets the UI kit account as a side effect, ahead of initNimUIKit.
        if (UserManager.getCurrentUser() == null) {
            return null;
        }
        NimUIKit.setAccount(UserManager.getCurrentUser().getAccid());
        return new LoginInfo(UserManager.getCurrentUser().getAccid(), UserManager.getToken());
    }

    private SDKOptions buildSDKOptions() {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.notification_logo;
        config.notificationColor = getResources().getColor(R.color.colorPrimary);
        config.notificationFolded = true;
        // 通知灯光的颜色
        config.ledARGB = Color.GREEN;
        // 通知灯光的亮起周期
        config.ledOnMs = 1000;
        // 通知灯光的暗去周期
        config.ledOffMs = 1500;
        // 通知音乐的URI，不设置为系统默认
        config.notificationSound = "android.resource://com.app.love/raw/msg";
        options.statusBarNotificationConfig = config;
        options.preloadAttach = true;
        options.userInfoProvider = new UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String accountId) {
                // Each lookup delegates to NimUIKit's user info provider.
                return NimUIKit.getUserInfoProvider().getUserInfo(accountId);

            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                           SessionTypeEnum sessionType) {

                return UserInfoHelper.getUserDisplayName(account);
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType,
                                                      String sessionId) {
                UserInfo info = getUserInfo(sessionId);
                // Uses the cached notification bitmap for the user's avatar. If the user is
                // unknown or the bitmap is not cached, it falls back to the default avatar
                // drawable, and it returns null only when that drawable is not a BitmapDrawable.
                Bitmap bitmap = (info != null) ? (NimUIKit.getImageLoaderKit()
                        .getNotificationBitmapFromCache(info.getAvatar()))
                        : null;
                if (bitmap == null) {
                    Drawable drawable =
                            (appContext.getResources()
                                    .getDrawable(R.drawable.nim_avatar_default));
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                }
                return bitmap;
            }
        };
        return options;
    }

    private void initWeChat() {
        // IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The receiver re-registers wxApi whenever the refresh broadcast arrives, and stays
        // registered for the life of the process.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public void initNim() {
        // Runs in every process that creates this Application; only the main-process branch below
        // builds the UI kit and watches login status.
        NIMClient.init(this, buildLoginInfo(), buildSDKOptions());
        NIMClient.toggleNotification(false);

        if (NIMUtil.isMainProcess(this)) {
            initNimUIKit();
            // The observer clears the saved user when the status reports that the SDK will not log
            // in again by itself; passing true registers the observer rather than removing it.
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode statusCode) {
                    // 踢出时的通知
                    if (statusCode.wontAutoLogin()) {
                        UserManager.clearUser();
                    }
                }
            }, true);

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because getAvatarForMessageNotifier reads appContext once messaging is started
        // in initNim.
        appContext = getApplicationContext();
        AspectRunner.setInterval(800);
        Utils.init(this);

        LogUtil.configure(LogUtil.LEVEL_VERBOSE, "IM");

        //tencent bugly
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", true);
        initNim();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        JPushInterface.init(this);
        // deviceBean is created only after initNim and the analytics setup, so code reached from
        // those calls sees it as null.
        deviceBean = new DeviceBean();
        // Of the two callbacks, only onViewInitFinished does anything, and it only logs its
        // result.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.debug(" onViewInitFinished is " + b);
            }
        });
        // WeChat registration is the last step, so wxApi is still null for anything that runs
        // during the earlier initializations.
        initWeChat();
    }
}
