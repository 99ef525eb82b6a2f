// Stand-in for the NetEase IM UI kit's display names: the IM profile name, else the account.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** The name of a P2P contact; a team (the stand-in IM has none) shows its id. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        return sessionType == SessionTypeEnum.P2P ? getUserDisplayName(id) : id;
    }
}
