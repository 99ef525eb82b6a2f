// Stand-in for the NetEase IM UI kit's parser of the custom attachments it sends.
package com.netease.nim.uikit.business.session.extension;

import com.netease.nimlib.sdk.msg.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            switch (o.optString("type")) {
                case SnapChatAttachment.TYPE:
                    SnapChatAttachment snapChat = new SnapChatAttachment();
                    snapChat.setPath(o.optString("path", null));
                    snapChat.setSize(o.optLong("size"));
                    return snapChat;
                case StickerAttachment.TYPE:
                    return new StickerAttachment(o.optString("catalog", null), o.optString("chartlet", null));
                default:
                    return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }
}
