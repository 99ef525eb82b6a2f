// Stand-in for the NetEase IM UI kit's conversation view, built in code: the session's
// messages in a scrolling list, a button per session action, and a text box that sends.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

/**
 * Unlike the kit's fragment, which pages messages through a recycler list and has an input panel
 * with emoji, stickers and voice, this stub builds plain views in code and loads history once.
 */
public class MessageFragment extends Fragment {
    private static final int HISTORY_LIMIT = 100;
    private static final long TYPING_INTERVAL_MS = 5000;

    private int containerId;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private SessionCustomization customization;
    private LinearLayout messageList;
    private ScrollView scrollView;
    private EditText editText;
    private long typingSentAt;

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage m : messages) {
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == sessionType) addMessageView(m);
        }
        if (isResumed()) clearUnread();
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        if (sessionType == null) sessionType = SessionTypeEnum.P2P;
        customization = (SessionCustomization) args.getSerializable("customization");
        Context context = requireContext();

        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        scrollView.addView(messageList);

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        if (customization != null && customization.actions != null) {
            for (int i = 0; i < customization.actions.size(); i++) {
                BaseAction action = customization.actions.get(i);
                action.setContainer(new Container(getActivity(), sessionId, sessionType, this));
                action.setIndex(i);
                Button button = new Button(context);
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
                button.setOnClickListener(v -> action.onClick());
                inputBar.addView(button);
            }
        }
        editText = new EditText(context);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) sendTypingCommand();
            }
        });
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        loadHistory((IMMessage) args.getSerializable("anchor"));
        return root;
    }

    /** The latest messages, or those up to the anchor message when there is one. */
    private void loadHistory(final IMMessage anchor) {
        // This stub loads up to 100 messages once, while the kit loads further pages as the user
        // scrolls up.
        IMMessage from = anchor != null ? anchor : MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        if (messages == null) return;
                        for (IMMessage m : messages) addMessageView(m);
                        if (anchor != null) addMessageView(anchor);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The kit sets this session as the chatting account while resumed, which also keeps the
        // SDK from alerting on it; this stub only clears the unread count.
        clearUnread();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        messageList = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization == null || customization.actions == null) return;
        for (BaseAction action : customization.actions) action.onActivityResult(requestCode, resultCode, data);
    }

    private void clearUnread() {
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    private void sendText() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) return;
        if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) editText.setText("");
    }

    /** Sends the message unless the customization refuses it, and shows it. */
    public boolean sendMessage(IMMessage message) {
        // When the customization refuses, the kit saves a local tip saying the message cannot be
        // sent; this stub only returns false and shows nothing.
        if (customization != null && !customization.isAllowSendMessage(message)) return false;
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        addMessageView(message);
        return true;
    }

    /** Tells the other party of a P2P session that this side is typing ({"id":1}), at most every 5 s. */
    private void sendTypingCommand() {
        long now = System.currentTimeMillis();
        if (sessionType != SessionTypeEnum.P2P || now - typingSentAt < TYPING_INTERVAL_MS) return;
        typingSentAt = now;
        CustomNotification command = new CustomNotification();
        command.setSessionId(sessionId);
        command.setSessionType(SessionTypeEnum.P2P);
        command.setContent("{\"id\":1}");
        NIMClient.getService(MsgService.class).sendCustomNotification(command);
    }

    private void addMessageView(final IMMessage message) {
        if (messageList == null) return;
        Context context = messageList.getContext();
        boolean out = message.getFromAccount() != null && message.getFromAccount().equals(NimUIKit.getAccount());
        boolean tip = message.getMsgType() == MsgTypeEnum.tip;
        View content;
        try {
            MsgViewHolderBase viewHolder = NimUIKit.getMsgViewHolder(message).getDeclaredConstructor().newInstance();
            content = viewHolder.createView(context, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(tip ? Gravity.CENTER_HORIZONTAL : out ? Gravity.END : Gravity.START);
        int size = ScreenUtil.dip2px(40);
        if (!out && !tip) {
            ImageView avatar = new ImageView(context);
            // Every incoming row gets the default image here, whereas the kit loads the sender's
            // own avatar.
            avatar.setImageResource(R.drawable.nim_avatar_default);
            avatar.setOnClickListener(v -> {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) listener.onAvatarClicked(getActivity(), message);
            });
            avatar.setOnLongClickListener(v -> {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) listener.onAvatarLongClicked(getActivity(), message);
                return listener != null;
            });
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        }
        if (out && message.getStatus() == MsgStatusEnum.fail) {
            ImageView failed = new ImageView(context);
            failed.setImageResource(R.drawable.nim_g_ic_failed_small);
            row.addView(failed);
        }
        if (!tip) {
            int background = out ? NimUIKit.getOptions().messageRightBackground : NimUIKit.getOptions().messageLeftBackground;
            if (background != 0) content.setBackgroundResource(background);
        }
        row.addView(content);
        messageList.addView(row);
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }
}
