// Stand-in for the NetEase IM SDK's system-message observer registry.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.Observer;

public class SystemMessageObserver {
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        ImServer.systemUnreadCount.register(observer, register);
    }
}
