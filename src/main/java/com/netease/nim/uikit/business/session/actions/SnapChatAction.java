/*
 * Input-panel action that sends a picked image as a burn-after-reading custom message. After a
 * pick, it reads a stored Official config from preferences. If the traffic value is anything other
 * than "1", the image is sent at once. Otherwise the Base64-encoded image is posted to an
 * anti-fraud image check, and the message goes out only if the response's risk level is non-empty
 * and not "REJECT". Both paths build the same custom message, with cloud history, roaming and
 * self-sync turned off.
 */
package com.netease.nim.uikit.business.session.actions;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.bean.SysNotice;
import com.netease.nim.uikit.business.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.http.BaseResponse;
import com.app.shenqianapp.http.net.MyDisposableObserver;
import com.netease.nim.uikit.http.RequestModule;
import com.netease.nim.uikit.utils.Base64Utils;
import com.app.shenqianapp.utils.GsonUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(R.drawable.chat_snapchat_icon, R.string.input_panel_snapchat, false);
    }

    @Override
    protected void onPicked(final File file) {
        // Encoded before branching, though only the check below uses the data.
        String base64Data = Base64Utils.imageToBase64(file.getPath());
        // SPUtils returns an empty string for an absent key, which the isEmpty check below treats
        // the same as a config that was never saved.
        String saveDoc = SPUtils.getInstance().getString("SAVE_DOC_KEY");
        SysNotice.Official official;
        boolean screenFirst = false;
        // Empty stored config or traffic equal to "1" sets screenFirst, so the picture is sent only
        // after the check. Any other traffic value sends it at once.
        if (!TextUtils.isEmpty(saveDoc)) {
            // Only the traffic value of the parsed config is used here.
            official = GsonUtils.jsonToBean(saveDoc, SysNotice.Official.class);
            if ("1".equals(official.getTraffic())) {
                screenFirst = true;
            } else {
                screenFirst = false;
            }
        } else {
            screenFirst = true;//未初始化，不直接发送
        }
        if (!screenFirst) {
            // The picked file supplies the attachment's path and size, and the custom attachment
            // type marks the message as snap-chat content.
            FileAttachment attachment = new SnapChatAttachment();
            attachment.setPath(file.getPath());
            attachment.setSize(file.length());

            CustomMessageConfig config = new CustomMessageConfig();
            config.enableHistory = false;//不保存云端消息记录
            config.enableRoaming = false;//不保存云端消息漫游
            config.enableSelfSync = false;//不保存本地记录同步到其他端

            // The recipient account and session type come from the base action's current chat.
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "阅后即焚消息", attachment, config);

            sendMessage(message);
            // Returning here keeps the direct-send path from also starting the anti-fraud request
            // below.
            return;
        }
        // This check runs only when screenFirst is set, and here the message goes out only when it passes.
        RequestModule.getInstance().antiFraudImg(getContainer().activity, base64Data, new MyDisposableObserver<BaseResponse>(getContainer().activity, true) {
            @Override
            public void onNext(BaseResponse response) {
                // isEmpty is checked first, so equals never runs on a null level. For example, a
                // null, empty or "REJECT" level shows the error toast, and any other non-empty
                // level sends the image.
                if (TextUtils.isEmpty(response.getRiskLevel()) || response.getRiskLevel().equals("REJECT")) {
                    ToastUtils.showShort(R.string.image_send_error);
                } else {
                    // This repeats the direct-path message setup. Because file is final, the
                    // callback can still use it after onPicked has returned.
                    FileAttachment attachment = new SnapChatAttachment();
                    attachment.setPath(file.getPath());
                    attachment.setSize(file.length());

                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = false;//不保存云端消息记录
                    config.enableRoaming = false;//不保存云端消息漫游
                    config.enableSelfSync = false;//不保存本地记录同步到其他端

                    IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "阅后即焚消息", attachment, config);

                    sendMessage(message);
                }
            }
        });

    }
}
