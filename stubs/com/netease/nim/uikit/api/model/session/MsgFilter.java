// Stand-in for the NetEase IM UI kit's revoke and forward filters.
package com.netease.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgFilter {
    boolean shouldIgnore(IMMessage message);
}
