// Stand-in for the NetEase IM SDK's parser that rebuilds custom attachments from their JSON.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
