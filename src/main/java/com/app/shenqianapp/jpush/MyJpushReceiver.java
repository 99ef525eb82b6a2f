/*
 * Handles push SDK callbacks for custom messages and opened notifications. A custom message sets
 * an unread flag in UserManager for its type and may then refresh the session reminder. Opening a
 * notification clears the same flag, opens a screen picked by the "type" in its JSON extras, and
 * then refreshes the reminder. The UserManager flags are the state the two callbacks share: one
 * sets them and the other clears them.
 */
package com.app.shenqianapp.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.msg.ui.AppointmentMsgActivity;
import com.app.shenqianapp.utils.ReminderManager;
import com.app.shenqianapp.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // The message body carries the notification type
        int type = Integer.parseInt(customMessage.message);
        // Types other than 2, 3 and 4 change no flag and go straight to the reminder refresh.
        switch (type) {
            case 2:
                UserManager.setPraiseSwitchEnabled(true);
                // The flag is set first, then a separate switch is checked. If that switch is off,
                // the method returns before the reminder refresh.
                if (!UserManager.isPraiseSwitchOn()) return;
                break;
            case 3:
                UserManager.setApplySwitch(true);
                if (!UserManager.isApplySwitchOn()) return;
                break;
            case 4:
                UserManager.setCommentSwitchEnabled(true);
                if (!UserManager.isCommentSwitchEnabled()) return;
                break;
        }
        ReminderManager.getInstance().notifySessionItem();
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        String notificationExtras = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(notificationExtras);
            // A missing or non-integer "type" throws JSONException, so the catch below skips both
            // the navigation and the refresh.
            int type = jsonObject.getInt("type");
            switch (type) {
                case 1:
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("TAG", 1);
                    context.startActivity(intent);
                    break;
                case 2:
                    UserManager.setPraiseSwitchEnabled(false);
                    AppointmentMsgActivity.start(context, 2);
                    break;
                case 3:
                    UserManager.setApplySwitch(false);
                    AppointmentMsgActivity.start(context, 3);
                    break;
                case 4:
                    UserManager.setCommentSwitchEnabled(false);
                    AppointmentMsgActivity.start(context, 4);
                    break;
                // Types from 5 to 10000, and zero or negative types, open nothing but still reach
                // the refresh below.
                default:
                    // Values above 10000 are used directly as a user id. For example, type 10001
                    // opens the detail screen of user 10001.
                    if (type > 10000) {
                        UserDetailActivity.startWithServiceFlag(context,Long.valueOf(type),null,null);
                    }
                    break;
            }
            // This runs for every type that parsed, including ones that matched no case.
            ReminderManager.getInstance().notifySessionItem();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
