// Stand-in for the NetEase IM SDK's recent contact: one session of an account with its latest
// message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * A constructed class: update copies message m's fields and adds one to the unread count when
 * unread is true. Nothing sets tag, so getTag always returns 0 here, unlike the SDK, whose setTag
 * changes it.
 */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String recentMessageId;
    private String fromAccount;
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    private String content;
    private MsgAttachment attachment;
    private long time;
    private int unreadCount;
    private long tag;
    private Map<String, Object> extension;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes m as the latest message; an unread one adds to the unread count. */
    public void update(IMMessage m, boolean unread) {
        recentMessageId = m.getUuid();
        fromAccount = m.getFromAccount();
        msgType = m.getMsgType();
        msgStatus = m.getStatus();
        content = m.getContent();
        attachment = m.getAttachment();
        time = m.getTime();
        if (unread) unreadCount++;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void clearUnreadCount() {
        unreadCount = 0;
    }

    /** Bit 0 set puts the contact on top of the app's list. */
    public long getTag() {
        return tag;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
