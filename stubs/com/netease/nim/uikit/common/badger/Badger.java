// Stand-in for the NetEase IM UI kit's launcher badge: the count goes out in the badge
// broadcast that launchers with badges listen for.
package com.netease.nim.uikit.common.badger;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;

public class Badger {
    public static void updateBadgerCount(int count) {
        Context context = NimUIKit.getContext();
        if (context == null) return;
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null || launcher.getComponent() == null) return;
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", launcher.getComponent().getClassName()));
    }
}
