// Stand-in for the NetEase IM UI kit's recent contact digests.
package com.netease.nim.uikit.api.model.recent;

import com.netease.nim.uikit.business.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.business.session.extension.StickerAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentCustomization {
    public String getDefaultDigest(RecentContact recent) {
        // Images, audio and video give their content here, not the kit's bracketed labels.
        if (recent.getMsgType() != MsgTypeEnum.custom) return recent.getContent();
        if (recent.getAttachment() instanceof SnapChatAttachment) return "[阅后即焚]";
        if (recent.getAttachment() instanceof StickerAttachment) return "[贴图]";
        if (recent.getAttachment() instanceof FileAttachment) return "[文件]";
        return "[自定义消息]";
    }
}
