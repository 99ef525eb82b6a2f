// Stand-in for the NetEase IM UI kit's text message view.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderText extends MsgViewHolderBase {
    @Override
    public View createView(Context context, IMMessage message) {
        return textView(context, message.getContent());
    }
}
