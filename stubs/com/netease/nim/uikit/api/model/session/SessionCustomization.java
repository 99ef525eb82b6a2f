// Stand-in for the NetEase IM UI kit's per-session settings: the actions shown under the
// message list and the hooks the conversation screen calls.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public boolean withSticker;

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /** False stops the message from being sent. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
