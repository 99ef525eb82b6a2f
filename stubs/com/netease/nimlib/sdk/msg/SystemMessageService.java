// Stand-in for the NetEase IM SDK's system-message service: the unread count of the logged-in
// account (custom notifications sent with enableUnreadCount add to it).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;

public class SystemMessageService {
    public int querySystemMessageUnreadCountBlock() {
        Integer count = ImServer.systemUnread.get(ImServer.account);
        return count == null ? 0 : count;
    }
}
