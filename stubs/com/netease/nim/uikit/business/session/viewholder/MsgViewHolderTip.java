// Stand-in for the NetEase IM UI kit's tip message view: small grey text in the middle.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderTip extends MsgViewHolderBase {
    @Override
    public View createView(Context context, IMMessage message) {
        TextView view = textView(context, message.getContent());
        view.setTextColor(Color.GRAY);
        view.setTextSize(12);
        return view;
    }
}
