// Stand-in for the NetEase IM SDK's friend service: the logged-in account's IM blacklist, kept in
// the ImServer (messages from a blacklisted account are not delivered).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;

public class FriendService {
    public InvocationFuture<Void> addToBlackList(String account) {
        if (ImServer.account == null) return ImServer.Reply.fail(1000);
        ImServer.blacklistOf(ImServer.account).add(account);
        return ImServer.Reply.ok(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        if (ImServer.account == null) return ImServer.Reply.fail(1000);
        ImServer.blacklistOf(ImServer.account).remove(account);
        return ImServer.Reply.ok(null);
    }

    public boolean isInBlackList(String account) {
        return ImServer.account != null && ImServer.blacklistOf(ImServer.account).contains(account);
    }
}
