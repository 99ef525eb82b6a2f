/*
 * Keeps one process-wide observer of IM custom notifications. init(true) registers it with the NIM
 * message observer service and init(false) removes it. Each matching note sets one UserManager dot
 * switch and then asks ReminderManager to refresh the session item.
 */
package com.app.shenqianapp.base;

import com.app.shenqianapp.utils.InteractionNotifier;
import com.app.shenqianapp.utils.ReminderManager;
import com.app.shenqianapp.utils.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.Map;

/**
 * IM observers that live as long as the process, whichever screen is showing.
 */
public class NimInitManager {

    private static final NimInitManager instance = new NimInitManager();

    /**
     * The like (2), sign-up (3) and comment (4) notes that InteractionNotifier sends light the
     * matching dot on the messages tab.
     */
    private final Observer<CustomNotification> interactionObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            Map<String, Object> payload = notification.getPushPayload();
            // A note with no push payload, or whose id key differs from InteractionNotifier's, is
            // dropped before any switch changes.
            if (payload == null || !InteractionNotifier.CUSTOM_NOTIFY_ID.equals(payload.get(InteractionNotifier.KEY_ID))) {
                return;
            }
            // A type with no case, e.g. 5, sets no switch but still reaches the refresh below.
            switch (((Number) payload.get(InteractionNotifier.KEY_TYPE)).intValue()) {
                case 2:
                    UserManager.setPraiseSwitchEnabled(true);
                    break;
                case 3:
                    UserManager.setApplySwitch(true);
                    break;
                case 4:
                    UserManager.setCommentSwitchEnabled(true);
                    break;
            }
            ReminderManager.getInstance().notifySessionItem();
        }
    };

    public static NimInitManager getInstance() {
        return instance;
    }

    /**
     * Passing the same observer with false unregisters it, so calls should come in matching true
     * and false pairs.
     */
    public void init(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(interactionObserver, register);
    }
}
