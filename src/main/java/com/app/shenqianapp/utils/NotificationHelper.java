/*
 * Posts or removes a single app notification built from a JSON string. The constructor registers a
 * high-importance channel on Android O and later, and buildNotification posts to that same channel
 * id. Every notification uses the same class-derived id, so a new call replaces the previous
 * notification and cancel removes it. Tapping it opens MainActivity with the JSON's "type" value
 * as an extra.
 */
package com.app.shenqianapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shenqianapp.R;
import com.app.shenqianapp.main.MainActivity;

public class NotificationHelper {

    private NotificationManager notificationManager;

    private Context context;

    //通知的ID，这里使用类的哈希值。
    private static final int notificationId = NotificationHelper.class.hashCode();

    private Notification notification;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id must match the one passed to NotificationCompat.Builder, or the
            // notification is not shown on Android O and later.
            NotificationChannel channel = new NotificationChannel("NotificationChannel",
                    "ForestNotificationChannel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * With activeFlag set, content must be a JSON object; otherwise any existing notification is
     * cancelled and content is ignored.
     */
    public void updateCallingNotification(boolean activeFlag, String content) {
        if (notificationManager != null) {
            if (activeFlag) {
                buildCallNotification(content);
                LogUtil.verbose("CSK_LOG", "activeCallingNotification" + content);
                notificationManager.notify(notificationId, notification);
            } else {
                notificationManager.cancel(notificationId);
            }
        }
    }

    private void buildCallNotification(String content) {
        JSONObject json = JSON.parseObject(content);
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // SINGLE_TOP sends the intent to MainActivity's onNewIntent if it is already on top,
        // instead of creating a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // fastjson's getIntValue yields 0 when "type" is absent.
        intent.putExtra("type",json.getIntValue("type"));
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code, so a tap always carries the latest type.
        PendingIntent pi = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String contentText = json.getString("content");
        notification = buildNotification(pi, context.getString(R.string.app_name),
                contentText, contentText,
                R.mipmap.ic_launcher, false, false);
    }

    /**
     * The builder always sets auto-cancel; the autoCancel argument only adds DEFAULT_SOUND and
     * ongoing only adds DEFAULT_VIBRATE. The call from buildCallNotification passes false for
     * both, so its defaults are just DEFAULT_LIGHTS.
     */
    private Notification buildNotification(PendingIntent pi, String title, String content, String tickerText, int icon, boolean autoCancel, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NotificationChannel");
        builder.setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setSound(Uri.parse("android.resource://com.app.love/raw/msg"))
                .setTicker(tickerText)
                .setLargeIcon(getAppIconBitmap())
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setSmallIcon(R.mipmap.notification_logo);
        int defaults = Notification.DEFAULT_LIGHTS;
        if (ongoing) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(autoCancel ? defaults | Notification.DEFAULT_SOUND : defaults);
        return builder.build();
    }

    /**
     * Returns the app icon only when it is a BitmapDrawable; any other drawable type gives null,
     * and the notification then has no large icon.
     */
    private Bitmap getAppIconBitmap() {
        PackageManager pm = context.getPackageManager();
        Drawable iconDraw = context.getApplicationInfo().loadIcon(pm);
        if (iconDraw == null) {
            return null;
        } else if ((iconDraw instanceof BitmapDrawable)) {
            return ((BitmapDrawable) iconDraw).getBitmap();
        }
        return null;
    }

}
