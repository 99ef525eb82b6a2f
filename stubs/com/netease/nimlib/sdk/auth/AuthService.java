// Stand-in for the NetEase IM SDK's login service, on the in-process ImServer.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** Logs this client in as info's account (code 302 when the accid or token is empty). */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            ImServer.setStatus(StatusCode.PWD_ERROR);
            return ImServer.Reply.fail(302);
        }
        ImServer.account = info.getAccount();
        ImServer.online.add(info.getAccount());
        ImServer.setStatus(StatusCode.LOGINED);
        return ImServer.Reply.ok(info);
    }

    public void logout() {
        if (ImServer.account != null) {
            ImServer.online.remove(ImServer.account);
            ImServer.account = null;
            ImServer.setStatus(StatusCode.UNLOGIN);
        }
    }
}
