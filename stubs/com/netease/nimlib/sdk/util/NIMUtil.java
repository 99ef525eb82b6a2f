// Stand-in for the NetEase IM SDK's process helper.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;

public class NIMUtil {
    /** True in the process whose name is the application's process name (by default the package). */
    public static boolean isMainProcess(Context context) {
        return context.getApplicationInfo().processName.equals(processName());
    }

    private static String processName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] b = new byte[256];
            int n = Math.max(in.read(b), 0), end = 0;
            while (end < n && b[end] != 0) end++;
            return new String(b, 0, end);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
