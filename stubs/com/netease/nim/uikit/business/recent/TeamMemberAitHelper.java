// Stand-in for the NetEase IM UI kit's @-mention helper for team messages.
package com.netease.nim.uikit.business.recent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TeamMemberAitHelper {
    /** A team message whose text @-mentions the logged-in account's name. */
    public static boolean isAitMessage(IMMessage message) {
        return message != null && message.getSessionType() == SessionTypeEnum.Team && message.getContent() != null
                && message.getContent().contains("@" + UserInfoHelper.getUserDisplayName(NimUIKit.getAccount()));
    }

    /** Records the unread @-mentions in the recent contact's extension. */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> aitMessages) {
        Map<String, Object> extension = recent.getExtension() == null ? new HashMap<>() : new HashMap<>(recent.getExtension());
        extension.put("aitMessages", aitMessages.size());
        recent.setExtension(extension);
    }
}
