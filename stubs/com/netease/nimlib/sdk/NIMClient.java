// Stand-in for the NetEase IM SDK's entry point; the services work on the in-process ImServer.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** Starts this client; with a login info it logs in at once (no callback). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImServer.start(context.getApplicationContext(), options);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + type.getName(), e);
            }
            services.put(type, service);
        }
        return (T) service;
    }

    /** Status-bar notifications for received messages on or off. */
    public static void toggleNotification(boolean on) {
        ImServer.notificationOn = on;
    }

    /** The stand-in has no message revoke, so there is no revoke notification to toggle. */
    public static void toggleRevokeMessageNotification(boolean on) {
    }
}
