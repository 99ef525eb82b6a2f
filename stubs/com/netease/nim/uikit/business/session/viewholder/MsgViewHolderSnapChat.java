// Stand-in for the NetEase IM UI kit's burn-after-reading message view: a tap shows the image;
// once the receiver has seen it, the message is deleted.
package com.netease.nim.uikit.business.session.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderSnapChat extends MsgViewHolderBase {
    @Override
    public View createView(Context context, IMMessage message) {
        View view = textView(context, "[阅后即焚] " + message.getContent());
        view.setOnClickListener(v -> {
            ImageView image = new ImageView(context);
            image.setImageBitmap(BitmapFactory.decodeFile(((FileAttachment) message.getAttachment()).getPath()));
            new AlertDialog.Builder(context).setView(image).setOnDismissListener(d -> {
                if (message.getFromAccount().equals(NimUIKit.getAccount())) return;
                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                View row = (View) v.getParent();
                if (row != null && row.getParent() != null) ((ViewGroup) row.getParent()).removeView(row);
            }).show();
        });
        return view;
    }
}
