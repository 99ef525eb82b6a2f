// Stand-in for the JPush client SDK's notification message.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extra fields as a JSON object string. */
    public String notificationExtras;
}
