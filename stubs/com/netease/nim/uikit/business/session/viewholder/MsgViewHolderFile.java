// Stand-in for the NetEase IM UI kit's file message view: the file name and size.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MsgViewHolderFile extends MsgViewHolderBase {
    @Override
    public View createView(Context context, IMMessage message) {
        FileAttachment file = (FileAttachment) message.getAttachment();
        String name = file.getPath() == null ? "" : new File(file.getPath()).getName();
        return textView(context, "[文件] " + name + " " + Formatter.formatFileSize(context, file.getSize()));
    }
}
