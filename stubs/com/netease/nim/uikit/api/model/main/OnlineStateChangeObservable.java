// Stand-in for the NetEase IM UI kit's online state registry; the stand-in IM publishes no
// online state (NimUIKitImpl.enableOnlineState() is false), so there is nothing to tell.
package com.netease.nim.uikit.api.model.main;

public class OnlineStateChangeObservable {
    public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
    }
}
