// Stand-in for the NetEase IM UI kit's entry point: options, the logged-in account, session
// hooks, message view registrations and the kit's observer registries.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.netease.nim.uikit.api.model.KitObservable;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.session.MsgFilter;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.ImageLoaderKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKit {
    private static Context context;
    private static UIKitOptions options = new UIKitOptions();
    private static String account;
    private static boolean initComplete;
    private static SessionEventListener sessionListener;
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;
    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> msgViewHolders = new HashMap<>();
    private static final KitObservable<UserInfoObserver> userInfoObservable = new KitObservable<>();
    private static final KitObservable<ContactChangedObserver> contactChangedObservable = new KitObservable<>();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final ImageLoaderKit imageLoaderKit = new ImageLoaderKit();

    /** User info from the IM's stored profiles. */
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
            return UserInfoHelper.getUserDisplayName(account);
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
            return null; // the kit keeps no avatar bitmaps
        }
    };

    public static void init(Context appContext, UIKitOptions uiKitOptions) {
        context = appContext.getApplicationContext();
        options = uiKitOptions != null ? uiKitOptions : new UIKitOptions();
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    /** Logs the IM in; on success the kit's account is the logged-in one. */
    public static AbortableFuture<LoginInfo> login(LoginInfo info, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                setAccount(result.getAccount());
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return future;
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        account = null;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /** The stand-in kit has no location messages. */
    public static void setLocationProvider(LocationProvider provider) {
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /** The stand-in kit has no revoke. */
    public static void setMsgRevokeFilter(MsgFilter filter) {
    }

    /** The stand-in kit has no forward. */
    public static void setMsgForwardFilter(MsgFilter filter) {
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        msgViewHolders.put(attachment, viewHolder);
    }

    /** The view holder registered for the message's attachment class or its nearest superclass. */
    public static Class<? extends MsgViewHolderBase> getMsgViewHolder(IMMessage message) {
        Class<? extends MsgViewHolderBase> viewHolder = message.getMsgType() == MsgTypeEnum.tip ? tipMsgViewHolder : null;
        for (Class<?> c = message.getAttachment() == null ? null : message.getAttachment().getClass();
             viewHolder == null && c != null; c = c.getSuperclass()) {
            viewHolder = msgViewHolders.get(c);
        }
        return viewHolder != null ? viewHolder : MsgViewHolderText.class;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return imageLoaderKit;
    }

    public static KitObservable<UserInfoObserver> getUserInfoObservable() {
        return userInfoObservable;
    }

    public static KitObservable<ContactChangedObserver> getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return NimUIKitImpl.getOnlineStateChangeObservable();
    }

    public static boolean enableOnlineState() {
        return NimUIKitImpl.enableOnlineState();
    }

    public static void startP2PSession(Context context, String account) {
        startSession(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        startSession(context, teamId, SessionTypeEnum.Team);
    }

    private static void startSession(Context context, String sessionId, SessionTypeEnum type) {
        Intent intent = new Intent(context, P2PMessageActivity.class)
                .putExtra("account", sessionId)
                .putExtra("type", type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
