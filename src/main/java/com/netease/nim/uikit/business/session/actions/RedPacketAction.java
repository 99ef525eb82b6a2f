/*
 * Input-panel action that opens a transfer screen when clicked. It names the target activity
 * explicitly by its class name and passes the chat peer's user info as an extra.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 红包 action
 */

public class RedPacketAction extends BaseAction {

    private NimUserInfo mNimUserInfo;

    public RedPacketAction(NimUserInfo nimUserInfo) {
        super(R.drawable.chat_envelopes_icon, R.string.input_panel_redpacket);
        mNimUserInfo = nimUserInfo;
    }

    @Override
    public void onClick() {
        // The target is given as a string rather than a class reference. A renamed or absent
        // activity is therefore only found at startActivity, which throws
        // ActivityNotFoundException.
        ComponentName componentName = new ComponentName(
                getContainer().activity,
                "com.app.shenqianapp.recharge.ui.TransferActivity"); //跳转到的Activity

        Intent intent = new Intent();
        // The receiving screen must read the extra under this same "nimUserInfo" key.
        intent.putExtra("nimUserInfo", mNimUserInfo);

        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_VIEW);
        getContainer().activity.startActivity(intent);
    }
}
