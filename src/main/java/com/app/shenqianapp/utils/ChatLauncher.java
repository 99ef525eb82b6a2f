/*
 * Opens a one-to-one chat screen with a shared, lazily built SessionCustomization that enables
 * stickers and runs each outgoing message through a local anti-spam check. startChat replaces the
 * customization's action list for the given account before passing it to MyP2PMessageActivity.
 * Every chat therefore shares one customization object whose actions come from the most recent
 * call. checkAntiSpam may rewrite or flag the message in place, and its boolean decides whether
 * sending goes ahead.
 */
package com.app.shenqianapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.shenqianapp.msg.ui.MyP2PMessageActivity;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.RedPacketAction;
import com.netease.nim.uikit.business.session.actions.SnapChatAction;
import com.netease.nim.uikit.business.session.extension.StickerAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.Arrays;

public class ChatLauncher {
    private static SessionCustomization sessionCustomization;

    static boolean isAllowed(IMMessage msg) {
        return checkAntiSpam(msg);
    }

    private static boolean checkAntiSpam(IMMessage msg) {

        String antiSpam = "**";
        // Checks the content against the SDK's local anti-spam list, passing "**" as the
        // replacement text. A null result is treated as operator 0, which lets the message through
        // unchanged.
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class).checkLocalAntiSpam(msg.getContent(), antiSpam);
        int op = result == null ? 0 : result.getOperator();
        switch (op) {
            case 1: // replace content
                msg.setContent(result.getContent());
                break;
            case 2: // block sending
                return false;
            case 3: // mark for anti-spam
                msg.setClientAntiSpam(true);
                break;
        }
        return true;
    }

    public static void startChat(Context ctx, String account) {
        // The burn-after-reading action, and the transfer action with this chat partner's profile.
        getSessionCustomization().actions = new ArrayList<>(Arrays.asList(new SnapChatAction(),
                new RedPacketAction(NIMClient.getService(UserService.class).getUserInfo(account))));
        MyP2PMessageActivity.start(ctx, account, getSessionCustomization(), null);
    }

    /**
     * 会话窗口的定制初始化。
     */
    private static SessionCustomization getSessionCustomization() {
        if (sessionCustomization == null) {
            sessionCustomization = new SessionCustomization() {
                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    // Returning false keeps the message from being sent. A true result may still
                    // go out with its content replaced or its anti-spam flag set by checkAntiSpam.
                    return ChatLauncher.isAllowed(message);
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }
            };

            // Turns on stickers; a chosen sticker becomes a StickerAttachment through
            // createStickerAttachment above.
            sessionCustomization.withSticker = true;
        }

        return sessionCustomization;
    }
}
