// Stand-in for the NetEase IM UI kit's message view: builds the content of one message row.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    public abstract View createView(Context context, IMMessage message);

    protected static TextView textView(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        int padding = ScreenUtil.dip2px(8);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
