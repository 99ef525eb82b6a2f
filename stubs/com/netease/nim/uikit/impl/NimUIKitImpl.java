// Stand-in for the NetEase IM UI kit's implementation side: online state (off, as the
// stand-in IM publishes none) and recent contact digests.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;

public final class NimUIKitImpl {
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final RecentCustomization recentCustomization = new RecentCustomization();

    public static boolean enableOnlineState() {
        return getOnlineStateContentProvider() != null;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return null;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }
}
