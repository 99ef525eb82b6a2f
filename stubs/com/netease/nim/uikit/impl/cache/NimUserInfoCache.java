// Stand-in for the NetEase IM UI kit's user info cache: passes the IM's profile updates on to
// the kit's UserInfoObservers while registered.
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();

    /**
     * The UI kit first caches the updated profiles; this stub caches nothing and only forwards
     * their accounts.
     */
    private final Observer<List<NimUserInfo>> userInfoUpdateObserver = users -> {
        List<String> accounts = new ArrayList<>();
        for (NimUserInfo user : users) accounts.add(user.getAccount());
        for (UserInfoObserver o : NimUIKit.getUserInfoObservable().getObservers()) o.onUserInfoChanged(accounts);
    };

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    public void registerObservers(boolean register) {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);
    }
}
