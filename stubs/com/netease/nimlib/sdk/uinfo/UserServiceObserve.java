// Stand-in for the NetEase IM SDK's user profile observer registry.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        ImServer.userInfoUpdate.register(observer, register);
    }
}
