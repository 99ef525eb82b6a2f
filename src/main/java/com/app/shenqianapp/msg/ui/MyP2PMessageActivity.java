/*
 * One-to-one chat screen on the NIM UIKit base message activity, hosting a MessageFragment of P2P
 * type inside its own layout. The top bar title follows the contact's user and friend info, and
 * the subtitle follows their online state. A custom notification can briefly replace the title
 * with a typing indicator. onCreate registers the observers with registerObservers(true) and
 * onDestroy unregisters the same instances with false. Each observer compares accounts or sessions
 * with sessionId from the base class, and the isResumed flag limits the typing indicator to the
 * time between onResume and onStop.
 */
package com.app.shenqianapp.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MyP2PMessageActivity extends BaseMessageActivity {

    /**
     * Puts the contact as "account", the customization, and the anchor when it is non-null. It
     * also asks the user service to fetch the contact's info; when that info changes,
     * userInfoObserver refreshes the title. SINGLE_TOP with CLEAR_TOP reuses an instance already
     * at the top and drops any activities above it.
     */
    public static void start(Context context, String contactId, SessionCustomization customization,
                             IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        List<String> accounts = new ArrayList<>();
        accounts.add(contactId);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, MyP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Assigned by requestBuddyInfo, which onCreate calls before registering the observers that use
     * it.
     */
    TopBarView topBar;


    // 页面是否处于前台
    private boolean isResumed = false;

    /**
     * 命令消息接收观察者
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications from other sessions and from non-P2P sessions.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    /**
     * 用户信息变更观察者
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Refreshes only when the changed accounts include this conversation's contact.
            if (!accounts.contains(sessionId)) {
                return;
            }

            requestBuddyInfo();
        }
    };

    /**
     * 好友资料变更通知
     */
    private ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Each contact callback recomputes the title for sessionId and ignores which accounts
            // changed.
            topBar.setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            topBar.setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            topBar.setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            topBar.setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };


    /**
     * 在线状态观察者
     */
    private OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };


    @Override
    protected void initToolBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // White status and navigation bars with dark icons; keyboardEnable together with
        // fitsSystemWindows keeps the input area clear of the keyboard.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
        // Order matters: this call binds topBar and sets the title before any observer can fire.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes false with the same observer instances to undo the registrations made in
        // onCreate.
        registerObservers(false);

    }

    private void displayOnlineState() {
        // When online state is disabled, no subtitle is set.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    private void registerObservers(boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
        // The online-state listener is registered only when the feature is enabled, and the same
        // check runs again when unregistering.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
        }
    }

    private void requestBuddyInfo() {
        // Looks up the view again on every call, which also rebinds topBar.
        topBar = findViewById(R.id.top_view);
        topBar.setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    @Override
    protected MessageFragment fragment() {
        // The launch extras ("account", "customization", "anchor") become the fragment's
        // arguments, with "type" set to P2P.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.my_message_activity;
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true from onResume until onStop.
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }


    /**
     * 处理对方正在输入的命令消息
     */
    protected void showCommandMessage(CustomNotification message) {
        // No typing indicator while the screen is not in the foreground.
        if (!isResumed) {
            return;
        }

        String content = message.getContent();
        try {
            // The content is read as JSON, and an "id" of 1 means the other side is typing. A
            // missing id reads as 0, and a parse failure is swallowed by the catch below.
            int id = JSON.parseObject(content).getIntValue("id");
            if (id == 1) {


                //显示正在输入

                topBar.setTitle("对方正在输入...");
                // After 2000 ms the title reverts to the contact's name; every notification
                // schedules its own revert.
                new Handler().postDelayed(() -> {
                    topBar.setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                }, 2000);

            }
        } catch (Exception ignored) {
        }
    }
}
