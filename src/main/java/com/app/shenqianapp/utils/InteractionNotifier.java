/*
 * Sends a one-to-one custom notification through the NIM SDK, telling another user that the
 * current user liked, signed up for or commented on their appointment. The code picks the message
 * text, which serves as both the notification content and the push text. The same text also goes
 * into a push payload with a fixed id and the code.
 */
package com.app.shenqianapp.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import java.util.HashMap;
import java.util.Map;

public class InteractionNotifier {

    private static final String LIKE_MESSAGE_FORMAT = "%s点赞了您的约会,快去看看吧!";
    private static final String COMMENT_MESSAGE_FORMAT = "%s评论了您的约会,快去看看吧!";
    private static final String SIGNUP_MESSAGE_FORMAT = "%s报名了您的约会,快去看看吧!";

    public static final String CUSTOM_NOTIFY_ID = "2";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";

    public static void sendNotification(String toAccount, String appointmentUsername,int code) {
        String message = "";
        // Code 2 is a like, 3 a sign-up and 4 a comment, each formatted with the current user's
        // name. Any other code sends the generic text without reading
        // UserManager.getCurrentUser().
        switch (code) {
            case 2:
                message = String.format(LIKE_MESSAGE_FORMAT, UserManager.getCurrentUser().getName());
                break;
            case 3:
                message = String.format(SIGNUP_MESSAGE_FORMAT,UserManager.getCurrentUser().getName());
                break;
            case 4:
                message = String.format(COMMENT_MESSAGE_FORMAT,UserManager.getCurrentUser().getName());
                break;
            default:
                message = "您有一条新通知";
        }

        Map<String, Object> map = new HashMap<>();
        map.put(KEY_ID, CUSTOM_NOTIFY_ID);
        map.put("content", message);
        map.put(KEY_TYPE, code);

        CustomNotification notification = new CustomNotification();
        notification.setFromAccount(toAccount);
        // With session type P2P, the session id names the receiving account, here
        // appointmentUsername.
        notification.setSessionId(appointmentUsername);
        //不只对在线用户推送
        notification.setSendToOnlineUserOnly(false);
        //点对点
        notification.setSessionType(SessionTypeEnum.P2P);
        //同时进入通知栏
        notification.setApnsText(message);
        notification.setContent(message);
        notification.setPushPayload(map);

        CustomNotificationConfig config = new CustomNotificationConfig();
        //推送消息
        config.enablePush = true;
        //未读计数
        config.enableUnreadCount = true;
        notification.setConfig(config);


        // Sending is asynchronous and the callbacks are empty. The method returns before the send
        // completes, so callers get no result.
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void v) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }
}
