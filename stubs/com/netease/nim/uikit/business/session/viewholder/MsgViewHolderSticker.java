// Stand-in for the NetEase IM UI kit's sticker message view; the stand-in kit has no sticker
// images, so it names the sticker.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.session.extension.StickerAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderSticker extends MsgViewHolderBase {
    @Override
    public View createView(Context context, IMMessage message) {
        StickerAttachment sticker = (StickerAttachment) message.getAttachment();
        return textView(context, "[贴图] " + sticker.getCatalog() + "/" + sticker.getChartlet());
    }
}
