// Stand-in for the NetEase IM SDK's login-status observer registry.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ImServer.onlineStatus.register(observer, register);
    }
}
