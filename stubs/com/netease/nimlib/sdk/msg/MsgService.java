// Stand-in for the NetEase IM SDK's message service, on the in-process ImServer: a P2P message
// is stored for the sender and, unless the receiver blacklisted the sender (code 7101), as an
// unread copy for the receiver. The stand-in has no teams (code 404).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MsgService {
    private static final int NOT_LOGGED_IN = 1000;
    private static final int NO_TEAM = 404;
    private static final int IN_BLACKLIST = 7101;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImServer.attachmentParser = parser;
    }

    /**
     * This stub ignores resend; in the real SDK it marks the resend of a message that failed
     * before.
     */
    public InvocationFuture<Void> sendMessage(IMMessage m, boolean resend) {
        String from = ImServer.account;
        if (from == null) {
            m.setStatus(MsgStatusEnum.fail);
            return ImServer.Reply.fail(NOT_LOGGED_IN);
        }
        m.setFromAccount(from);
        String to = m.getSessionId();
        int code = m.getSessionType() != SessionTypeEnum.P2P ? NO_TEAM
                : ImServer.blacklistOf(to).contains(from) ? IN_BLACKLIST : 200;
        m.setStatus(code == 200 ? MsgStatusEnum.success : MsgStatusEnum.fail);
        ImServer.msgStatus.tell(from, m);
        ImServer.store(from, to, m, false);
        if (code == 200 && !to.equals(from)) {
            MsgAttachment a = m.getAttachment();
            if (a != null && m.getMsgType() == MsgTypeEnum.custom && ImServer.attachmentParser != null) {
                a = ImServer.attachmentParser.parse(a.toJson(true));
            }
            IMMessage copy = m.receivedCopy(a);
            List<IMMessage> received = new ArrayList<>();
            received.add(copy);
            ImServer.receiveMessage.tell(to, received);
            ImServer.store(to, from, copy, true);
            if (ImServer.online.contains(to)) ImServer.notifyReceived(copy);
        }
        return code == 200 ? ImServer.Reply.ok(null) : ImServer.Reply.fail(code);
    }

    /** Delivers a P2P notification; one for online users only is dropped when the receiver is offline. */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification n) {
        String from = ImServer.account;
        if (from == null) return ImServer.Reply.fail(NOT_LOGGED_IN);
        if (n.getSessionType() != SessionTypeEnum.P2P) return ImServer.Reply.fail(NO_TEAM);
        String to = n.getSessionId();
        if (n.isSendToOnlineUserOnly() && !ImServer.online.contains(to)) return ImServer.Reply.ok(null);
        CustomNotification copy = new CustomNotification();
        copy.setSessionId(from);
        copy.setSessionType(SessionTypeEnum.P2P);
        copy.setFromAccount(from);
        copy.setContent(n.getContent());
        copy.setPushPayload(n.getPushPayload());
        ImServer.customNotification.tell(to, copy);
        if (n.getConfig() != null && n.getConfig().enableUnreadCount) {
            Integer count = ImServer.systemUnread.get(to);
            int unread = (count == null ? 0 : count) + 1;
            ImServer.systemUnread.put(to, unread);
            ImServer.systemUnreadCount.tell(to, unread);
        }
        return ImServer.Reply.ok(null);
    }

    /** Checks content against ImServer.antiSpamLexicon; block beats marking, marking beats replacing. */
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        int[] rank = {0, 1, 3, 2};
        int op = 0;
        String replaced = content;
        for (Map.Entry<String, Integer> e : ImServer.antiSpamLexicon.entrySet()) {
            if (content == null || !content.contains(e.getKey())) continue;
            int o = e.getValue();
            if (o == 1) replaced = replaced.replace(e.getKey(), replacement);
            if (rank[o] > rank[op]) op = o;
        }
        return new LocalAntiSpamResult(op, op == 1 ? replaced : content);
    }

    /** The logged-in account's recent contacts, latest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (ImServer.account == null) return ImServer.Reply.fail(NOT_LOGGED_IN);
        List<RecentContact> list = new ArrayList<>(ImServer.recentsOf(ImServer.account).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return ImServer.Reply.ok(list);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : ImServer.messagesOf(ImServer.account)) {
            if (uuids.contains(m.getUuid())) list.add(m);
        }
        return list;
    }

    /**
     * Up to limit messages of the anchor's session older than the anchor (the latest ones, the anchor
     * left out), ascending by time when asc, else descending. The app only queries QUERY_OLD.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                               int limit, boolean asc) {
        // This stub ignores direction and always returns older messages, whereas the real SDK
        // given QUERY_NEW returns messages newer than the anchor.
        if (ImServer.account == null) return ImServer.Reply.fail(NOT_LOGGED_IN);
        limit = Math.max(limit, 0);
        List<IMMessage> older = new ArrayList<>();
        for (IMMessage m : ImServer.messagesOf(ImServer.account)) {
            if (!m.getSessionId().equals(anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()) continue;
            if (m.getUuid().equals(anchor.getUuid())) break;
            if (m.getTime() <= anchor.getTime()) older.add(m);
        }
        List<IMMessage> result = new ArrayList<>(older.subList(Math.max(0, older.size() - limit), older.size()));
        if (!asc) Collections.reverse(result);
        return ImServer.Reply.ok(result);
    }

    public void deleteRecentContact(RecentContact recent) {
        String key = recent.getSessionType() + "/" + recent.getContactId();
        if (ImServer.recentsOf(ImServer.account).remove(key) != null) {
            ImServer.recentContactDeleted.tell(ImServer.account, recent);
        }
    }

    public void clearChattingHistory(String account, SessionTypeEnum type) {
        Iterator<IMMessage> it = ImServer.messagesOf(ImServer.account).iterator();
        while (it.hasNext()) {
            IMMessage m = it.next();
            if (m.getSessionId().equals(account) && m.getSessionType() == type) it.remove();
        }
    }

    public void deleteChattingHistory(IMMessage message) {
        Iterator<IMMessage> it = ImServer.messagesOf(ImServer.account).iterator();
        while (it.hasNext()) {
            if (it.next().getUuid().equals(message.getUuid())) it.remove();
        }
    }

    /** Marks the session read for the logged-in account. */
    public void clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContact rc = ImServer.recentsOf(ImServer.account).get(type + "/" + account);
        if (rc == null || rc.getUnreadCount() == 0) return;
        rc.clearUnreadCount();
        for (IMMessage m : ImServer.messagesOf(ImServer.account)) {
            if (m.getSessionId().equals(account) && m.getStatus() == MsgStatusEnum.unread) m.setStatus(MsgStatusEnum.read);
        }
        List<RecentContact> changed = new ArrayList<>();
        changed.add(rc);
        ImServer.recentContact.tell(ImServer.account, changed);
    }
}
