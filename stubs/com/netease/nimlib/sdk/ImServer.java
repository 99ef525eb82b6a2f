// Stand-in for the NetEase IM server and client state: all accounts of this process share one
// in-memory store (messages, recent contacts, blacklists, system-message counts); user profiles
// are the backend stand-in's (see UserService).
// Events go to the observers of the account they concern, on the main thread.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.netease.nimlib.sdk.msg.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImServer {
    // server side: kept for the life of the process
    /** Each account's own copies of its messages, oldest first. */
    public static final Map<String, List<IMMessage>> messages = new HashMap<>();
    /** Each account's recent contacts by session type and contact id. */
    public static final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    public static final Map<String, Set<String>> blacklists = new HashMap<>();
    public static final Map<String, Integer> systemUnread = new HashMap<>();
    /** The local anti-spam lexicon: word to operator (1 replace, 2 block, 3 mark for the server). */
    public static final Map<String, Integer> antiSpamLexicon = new LinkedHashMap<>();
    /** Accounts logged in and not logged out. */
    public static final Set<String> online = new HashSet<>();

    // client side: reset by NIMClient.init
    public static Context context;
    public static SDKOptions options;
    /** The account this client is logged in as, or null. */
    public static String account;
    public static StatusCode status = StatusCode.UNLOGIN;
    public static boolean notificationOn = true;
    public static MsgAttachmentParser attachmentParser;

    public static final Observers<StatusCode> onlineStatus = new Observers<>();
    public static final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    public static final Observers<IMMessage> msgStatus = new Observers<>();
    public static final Observers<List<RecentContact>> recentContact = new Observers<>();
    public static final Observers<RecentContact> recentContactDeleted = new Observers<>();
    public static final Observers<CustomNotification> customNotification = new Observers<>();
    public static final Observers<Integer> systemUnreadCount = new Observers<>();
    public static final Observers<List<NimUserInfo>> userInfoUpdate = new Observers<>();

    private static final Observers<?>[] ALL = {onlineStatus, receiveMessage, msgStatus, recentContact,
            recentContactDeleted, customNotification, systemUnreadCount, userInfoUpdate};

    static void start(Context appContext, SDKOptions sdkOptions) {
        context = appContext;
        options = sdkOptions;
        account = null;
        status = StatusCode.UNLOGIN;
        notificationOn = true;
        attachmentParser = null;
        online.clear();
        for (Observers<?> o : ALL) o.entries.clear();
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setStatus(StatusCode code) {
        status = code;
        onlineStatus.tell(null, code);
    }

    public static List<IMMessage> messagesOf(String owner) {
        List<IMMessage> list = messages.get(owner);
        if (list == null) messages.put(owner, list = new ArrayList<>());
        return list;
    }

    public static Map<String, RecentContact> recentsOf(String owner) {
        Map<String, RecentContact> map = recents.get(owner);
        if (map == null) recents.put(owner, map = new LinkedHashMap<>());
        return map;
    }

    public static Set<String> blacklistOf(String owner) {
        Set<String> set = blacklists.get(owner);
        if (set == null) blacklists.put(owner, set = new HashSet<>());
        return set;
    }

    /** Stores owner's copy of a message, updates owner's recent contact and tells owner's observers. */
    public static void store(String owner, String contactId, IMMessage m, boolean unread) {
        messagesOf(owner).add(m);
        String key = m.getSessionType() + "/" + contactId;
        RecentContact rc = recentsOf(owner).get(key);
        if (rc == null) recentsOf(owner).put(key, rc = new RecentContact(contactId, m.getSessionType()));
        rc.update(m, unread);
        List<RecentContact> changed = new ArrayList<>();
        changed.add(rc);
        recentContact.tell(owner, changed);
    }

    /** Posts a status-bar notification for a received message, as the SDK does when it is on. */
    public static void notifyReceived(IMMessage m) {
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (!notificationOn || config == null || config.notificationEntrance == null) return;
        UserInfoProvider provider = options.userInfoProvider;
        String title = provider == null ? m.getFromAccount()
                : provider.getDisplayNameForMessageNotifier(m.getFromAccount(), m.getSessionId(), m.getSessionType());
        ArrayList<IMMessage> list = new ArrayList<>();
        list.add(m);
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", list)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = config.notificationFolded ? 0 : m.getSessionId().hashCode();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification n = new NotificationCompat.Builder(context, "nim_message")
                .setSmallIcon(config.notificationSmallIconId)
                .setColor(config.notificationColor)
                .setContentTitle(title)
                .setContentText(m.getContent())
                .setLargeIcon(provider == null ? null : provider.getAvatarForMessageNotifier(m.getSessionType(), m.getSessionId()))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, n);
    }

    /** Observers of one event; each belongs to the account logged in when it was registered. */
    public static final class Observers<T> {
        final Map<Observer<T>, String> entries = new LinkedHashMap<>();

        public void register(Observer<T> observer, boolean register) {
            if (register) entries.put(observer, account);
            else entries.remove(observer);
        }

        /** Tells the observers of account to (all observers when to is null). */
        public void tell(String to, T event) {
            for (Map.Entry<Observer<T>, String> e : new ArrayList<>(entries.entrySet())) {
                if (to == null || e.getValue() == null || to.equals(e.getValue())) {
                    post(() -> {
                        if (entries.containsKey(e.getKey())) e.getKey().onEvent(event);
                    });
                }
            }
        }
    }

    /** A request already answered; the callback is invoked on the main thread. */
    public static final class Reply<T> implements AbortableFuture<T> {
        private final T result;
        private final int code;

        private Reply(T result, int code) {
            this.result = result;
            this.code = code;
        }

        public static <T> Reply<T> ok(T result) {
            return new Reply<>(result, 200);
        }

        public static <T> Reply<T> fail(int code) {
            return new Reply<>(null, code);
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) return;
            post(() -> {
                if (code == 200) callback.onSuccess(result);
                else callback.onFailed(code);
            });
        }
    }
}
