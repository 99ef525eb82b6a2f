// Stand-in for the NetEase IM SDK's user profile service, on the in-process ImServer. The profiles
// are the backend stand-in's own: each member's account has the name and avatar held there.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        String[] profile = backend.Backend.imProfile(account);
        return profile == null ? null : new NimUserInfo(account, profile[0], profile[1]);
    }

    /** The profiles of the accounts that exist. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) list.add(info);
        }
        return ImServer.Reply.ok(list);
    }

    /**
     * The app saves the fields at the backend before it calls this, so the logged-in account's
     * profile is already current there; every account's observers are told of it.
     */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (ImServer.account == null) return ImServer.Reply.fail(1000);
        List<NimUserInfo> changed = new ArrayList<>();
        changed.add(getUserInfo(ImServer.account));
        ImServer.userInfoUpdate.tell(null, changed);
        return ImServer.Reply.ok(null);
    }
}
