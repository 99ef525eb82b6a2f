// Stand-in for the NetEase IM UI kit's own conversation screen, opened by
// NimUIKit.startP2PSession and startTeamSession.
package com.netease.nim.uikit.business.session.activity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Unlike the kit's own screen, no typing notice from the other party ever shows here.
 */
public class P2PMessageActivity extends BaseMessageActivity {
    @Override
    protected MessageFragment fragment() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setContainerId(android.R.id.content);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initToolBar() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, (SessionTypeEnum) getIntent().getSerializableExtra("type")));
    }
}
