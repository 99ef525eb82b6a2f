// Stand-in for the JPush client SDK's receiver base class. The app's subclass is registered for
// cn.jpush.android.intent.RECEIVE_MESSAGE; a broadcast with the extra "message" delivers a custom
// message, one with "notificationExtras" the opening of a notification.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_NOTIFICATION_EXTRAS = "notificationExtras";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_MESSAGE)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            onMessage(context, message);
        }
        if (intent.hasExtra(EXTRA_NOTIFICATION_EXTRAS)) {
            NotificationMessage notification = new NotificationMessage();
            notification.notificationExtras = intent.getStringExtra(EXTRA_NOTIFICATION_EXTRAS);
            onNotifyMessageOpened(context, notification);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
