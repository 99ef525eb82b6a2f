// Stand-in for the NetEase IM SDK's custom notification options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true;
    /** Counts the notification in the receiver's system-message unread count. */
    public boolean enableUnreadCount = true;
}
