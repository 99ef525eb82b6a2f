// Stand-in for the NetEase IM UI kit's network helper.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkUtil {
    /** An IPv4 address of an up, non-loopback interface of the device, or null. */
    public static String getIpAddress(Context context) {
        String ip = NetworkUtils.getIPAddress(true);
        return ip.isEmpty() ? null : ip;
    }
}
