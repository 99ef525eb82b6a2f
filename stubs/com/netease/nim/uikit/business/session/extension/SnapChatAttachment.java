// Stand-in for the NetEase IM UI kit's burn-after-reading image attachment.
package com.netease.nim.uikit.business.session.extension;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class SnapChatAttachment extends FileAttachment {
    static final String TYPE = "snapchat";

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject(super.toJson(send)).put("type", TYPE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
