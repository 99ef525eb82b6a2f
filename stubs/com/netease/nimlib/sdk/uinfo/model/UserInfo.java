// Stand-in for the NetEase IM SDK's user info as the UI shows it.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
