// Stand-in for the NetEase IM SDK's message; each account holds its own copy in the ImServer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.UUID;

public class IMMessage implements Serializable {
    private final String uuid;
    private String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String fromAccount;
    private String content;
    private MsgAttachment attachment;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private final long time;

    /** A new outgoing message from the logged-in account. */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                     MsgAttachment attachment, long time) {
        this(UUID.randomUUID().toString(), sessionId, sessionType, msgType, ImServer.account, content, attachment, time);
    }

    private IMMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                      String fromAccount, String content, MsgAttachment attachment, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
    }

    /** The receiver's copy of a sent P2P message: its session is the sender, it is unread. */
    public IMMessage receivedCopy(MsgAttachment receivedAttachment) {
        IMMessage copy = new IMMessage(uuid, fromAccount, sessionType, msgType, fromAccount, content,
                receivedAttachment, time);
        copy.status = MsgStatusEnum.unread;
        return copy;
    }

    public String getUuid() {
        return uuid;
    }

    /** The other party of a P2P session (or the team id). */
    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    /** The app marks suspect messages; the stand-in has no server-side anti-spam to tell. */
    public void setClientAntiSpam(boolean clientAntiSpam) {
    }
}
