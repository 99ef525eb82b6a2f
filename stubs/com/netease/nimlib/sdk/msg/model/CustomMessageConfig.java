// Stand-in for the NetEase IM SDK's per-message server options (the in-process server has no
// history, roaming or sync to switch off, so none is kept).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
}
