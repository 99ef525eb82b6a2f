// Stand-in for the NetEase IM SDK's user profile service, on the in-process ImServer.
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
        return ImServer.users.get(account);
    }

    /** The stored profiles of the accounts that have one. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            if (ImServer.users.containsKey(account)) list.add(ImServer.users.get(account));
        }
        return ImServer.Reply.ok(list);
    }

    /** Changes the logged-in account's profile and tells every account's observers. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = ImServer.account;
        if (account == null) return ImServer.Reply.fail(1000);
        NimUserInfo old = ImServer.users.get(account);
        String name = fields.containsKey(UserInfoFieldEnum.Name) ? (String) fields.get(UserInfoFieldEnum.Name) : old.getName();
        String avatar = fields.containsKey(UserInfoFieldEnum.AVATAR) ? (String) fields.get(UserInfoFieldEnum.AVATAR) : old.getAvatar();
        NimUserInfo info = new NimUserInfo(account, name, avatar);
        ImServer.users.put(account, info);
        List<NimUserInfo> changed = new ArrayList<>();
        changed.add(info);
        ImServer.userInfoUpdate.tell(null, changed);
        return ImServer.Reply.ok(null);
    }
}
