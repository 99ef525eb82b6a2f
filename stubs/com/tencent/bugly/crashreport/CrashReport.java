// Stand-in for the Bugly crash reporter: its native library is missing here and it uploads to its
// own service at start, so crashes are left to the platform's default handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
