// Stand-in for the Umeng analytics core: its classes fail the JVM's bytecode verifier, and its
// statistics service is not reachable here, so nothing is collected.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
