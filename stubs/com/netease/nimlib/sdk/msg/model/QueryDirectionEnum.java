// Stand-in for the NetEase IM SDK's history query direction from the anchor message (the app only
// queries older messages).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD
}
