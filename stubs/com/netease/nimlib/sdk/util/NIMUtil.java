// Stand-in for the NetEase IM SDK's process helper.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;

public class NIMUtil {
    /**
     * True in the process whose name is the application's process name (by default the package).
     * Application.getProcessName() needs API 28; the stand-ins run under Robolectric's SDK 35.
     */
    public static boolean isMainProcess(Context context) {
        return context.getApplicationInfo().processName.equals(Application.getProcessName());
    }
}
