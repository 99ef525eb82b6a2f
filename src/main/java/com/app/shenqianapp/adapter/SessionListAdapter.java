/*
 * Renders the recent-conversation list from the IM SDK's RecentContact records, filling avatar,
 * title, online state, message digest, send status, time and unread badge for each row. Each bind
 * first points the shared view fields at the current row's views in convert, then runs
 * bindContact, whose helpers write into those fields. The optional callback lets the host supply
 * digests for tip and attachment messages, and the UI kit's default digest fills in when it
 * returns null. Clicks on the avatar, delete icon and unread badge are registered for the host to
 * handle.
 */
package com.app.shenqianapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.LogUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class SessionListAdapter extends BaseAdapter<RecentContact> {

    /**
     * These view fields hold only the row being bound right now; convert reassigns them on every
     * bind, so they are valid only during that call.
     */
    private ImageView headImage, statusImage;

    private TextView nameText, onlineStateText, contentText, timeText, unreadText;

    /**
     * Stays null unless setCallback is called, and getMessageDigest then falls straight back to
     * the kit's default digest.
     */
    private RecentContactsCallback callback;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param contacts 数据
     */
    public SessionListAdapter(Context context, @Nullable List<RecentContact> contacts) {
        super(R.layout.item_session, contacts);
    }

    private void setNickname(String nickname) {
        nameText.setText(nickname);
    }

    /**
     * The digest goes through the emoji and tag parser, so face codes in text messages show as
     * images; a failed or sending status shows its small icon, and any other status hides it.
     */
    private void updateMessageView(RecentContact recent) {
        MoonUtil
                .identifyRecentVHFaceExpressionAndTags(mContext, contentText, getMessageDigest(recent), -1, 0.45f);

        MsgStatusEnum status = recent.getMsgStatus();
        switch (status) {
            case fail:
                statusImage.setImageResource(R.drawable.nim_g_ic_failed_small);
                statusImage.setVisibility(View.VISIBLE);
                break;
            case sending:
                statusImage.setImageResource(R.drawable.nim_recent_contact_ic_sending);
                statusImage.setVisibility(View.VISIBLE);
                break;
            default:
                statusImage.setVisibility(View.GONE);
                break;
        }
        // The second argument to TimeUtil is passed as true for every row, so all rows share one
        // time format.
        String time = TimeUtil.getTimeShowString(recent.getTime(), true);
        timeText.setText(time);
    }

    /**
     * A count of zero or less hides the badge, yet its text is still set, so a row that later
     * becomes unread shows the right number.
     */
    private void updateUnreadCount(RecentContact recent) {
        int unreadNum = recent.getUnreadCount();

        // 设置未读消息数量
        unreadText.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        unreadText.setText(formatUnreadCount(unreadNum));
    }

    /**
     * Team and super-team sessions never show an online state; other sessions show it only when
     * the provider returns non-empty text.
     */
    private void updateOnlineState(final RecentContact recent) {
        SessionTypeEnum sessionTypeEnum = recent.getSessionType();
        if (sessionTypeEnum == SessionTypeEnum.Team || sessionTypeEnum == SessionTypeEnum.SUPER_TEAM) {
            onlineStateText.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(getOnlineStateText(recent))) {
                onlineStateText.setVisibility(View.GONE);
            } else {
                onlineStateText.setVisibility(View.VISIBLE);
                onlineStateText.setText(getOnlineStateText(recent));
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecentContact item) {
        // These lookups must run before bindContact, because every update helper writes through
        // the fields they set.
        statusImage = holder.getView(R.id.img_msg_status);
        timeText = holder.getView(R.id.tv_date_time);
        contentText = holder.getView(R.id.tv_message);
        headImage = holder.getView(R.id.img_head);
        unreadText = holder.getView(R.id.unread_number_tip);
        onlineStateText = holder.getView(R.id.tv_online_state);
        nameText = holder.getView(R.id.tv_nickname);
        // These three child ids are reported through the base adapter's child-click mechanism, so
        // the host tells avatar, delete and badge taps apart by view id.
        holder.addOnClickListener(R.id.img_head, R.id.delete_img, R.id.unread_number_tip);
        bindContact(holder, item, holder.getLayoutPosition());
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /**
     * Only P2P sessions with online state turned on in the kit ask the provider for text;
     * everything else gets an empty string, which hides the label.
     */
    private String getOnlineStateText(RecentContact recent) {
        if (recent.getSessionType() == SessionTypeEnum.P2P && NimUIKitImpl.enableOnlineState()) {
            return NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(recent.getContactId());
        } else {
            return "";
        }
    }

    /**
     * The holder and position arguments are not read here; all output goes through the view fields
     * set in convert, so calling this outside convert writes into whichever row was bound last.
     */
    public void bindContact(BaseViewHolder holder, RecentContact recent, int position) {
        loadAvatar(recent.getContactId());
        setNickname(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        updateOnlineState(recent);
        updateMessageView(recent);
        updateUnreadCount(recent);
    }

    /**
     * When the user info is not yet cached, the provider returns null and the avatar view keeps
     * whatever image it last showed.
     */
    public void loadAvatar(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null) {
            LogUtil.debug("DevUser", "================" + userInfo.getAvatar());
            // Empty, null, or any URL without the old host label is passed through unchanged, and
            // only URLs containing that label are rewritten.
            if ("".equals(userInfo.getAvatar()) || userInfo.getAvatar() == null || !userInfo.getAvatar().contains("legacyhost.example")) {
                ImageLoader.loadAvatar(userInfo.getAvatar(), headImage);
            } else {
                // 取出新域名中的主机名部分,替换旧域名
                final String TAG = "http://www.samplehosts.example:8080/v1.0/".substring(11, 22);
                String replaceUrl = userInfo.getAvatar().replace("legacyhost", TAG);
                LogUtil.debug("DevUser", "================" + replaceUrl);
                ImageLoader.loadAvatar(replaceUrl,headImage);
            }
        }
    }

    /**
     * Text messages use their content, and tip and attachment messages ask the callback first and
     * then the kit default. A non-text, non-tip message with no attachment keeps the "[未知]"
     * placeholder.
     */
    private String getMessageDigest(RecentContact recent) {
        String content = "[未知]";
        if (recent.getMsgType() == MsgTypeEnum.text) {
            content = recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            // The tip branch returns at once, so the placeholder never applies to tips even if
            // both sources give null.
            String tip = getCallback() != null ? getCallback().getDigestOfTipMsg(recent) : null;
            if (tip == null) {
                tip = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
            }
            return tip;
        } else {
            if (recent.getAttachment() != null) {
                String digest = getCallback() != null ? getCallback().getDigestOfAttachment(recent, recent.getAttachment())
                        : null;
                if (digest == null) {
                    digest = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
                }
                return digest;
            }
        }
        return content;
    }

    // 未读数转换算法
    private String formatUnreadCount(int unreadCount) {
        // Caps the badge at two digits, so 150 unread shows as "99" and 7 shows as "7".
        unreadCount = Math.min(unreadCount, 99);
        return String.valueOf(unreadCount);
    }
}
