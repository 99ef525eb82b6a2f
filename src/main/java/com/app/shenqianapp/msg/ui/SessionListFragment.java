package com.app.shenqianapp.msg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.SessionListAdapter;
import com.app.shenqianapp.base.BaseFragment;
import com.app.shenqianapp.base.BasePresenter;
import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.app.shenqianapp.utils.ChatLauncher;
import com.app.shenqianapp.utils.ReminderManager;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionListFragment extends BaseFragment implements
        BaseView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.session_list)
    RecyclerView mSessionList;
    private SessionListAdapter adapter;
    private List<RecentContact> recentContacts;
    private List<RecentContact> pendingContacts;
    private boolean contactsLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_list;
    }

    // contacts with tag bit 0 set come first, then the rest by time, newest first
    private static Comparator<RecentContact> sessionComparator = (o1, o2) -> {
        final long tagBit1 = o1.getTag() & 0x0000000000000001L;
        final long tagBit2 = o2.getTag() & 0x0000000000000001L;
        if (tagBit1 - tagBit2 != 0)
            return tagBit1 - tagBit2 <= 0 ? 1 : -1;

        long time = o1.getTime() - o2.getTime();
        return time == 0 ? 0 : (time <= 0 ? 1 : -1);
    };

    @Override
    protected void initPresenter() {
        presenter = new BasePresenter<>(activity, this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新借口
            adapter.notifyDataSetChanged();
        }
    };


    private Observer<List<IMMessage>> aitMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null)
                return;
            for (IMMessage message : messages) {
                if (TeamMemberAitHelper.isAitMessage(message)) {
                    Set<IMMessage> set = aitMessagesBySession.get(message.getSessionId());
                    if (set == null) {
                        set = new HashSet<>();
                        aitMessagesBySession.put(message.getSessionId(), set);
                    }
                    set.add(message);
                }
            }
        }
    };
    private RecentContactsCallback recentContactsCallback;

    Observer<RecentContact> recentContactDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : recentContacts) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId()) && item.getSessionType() == recentContact.getSessionType()) {
                        recentContacts.remove(item);
                        refreshMessages(true);
                        break;
                    }
                }
            } else {
                recentContacts.clear();
                refreshMessages(true);
            }
        }
    };


    private UserInfoObserver userInfoObserver;
    Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage imMessage) {
            int index = getItemIndex(imMessage.getUuid());
            if (index >= 0 && index < recentContacts.size()) {
                RecentContact item = recentContacts.get(index);
                item.setMsgStatus(imMessage.getStatus());
                refreshViewHolderByIndex(index);
            }
        }
    };

    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            onRecentContactChanged(messages);
        }
    };

    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
        }
    };


    private Map<String, Set<IMMessage>> aitMessagesBySession = new HashMap<>(); // 未读的@消息

    ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddUserToBlackList(List<String> account) {
            refreshMessages(false);
        }

        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            refreshMessages(false);
        }
    };

    private void initMessageList() {
        initCallBack();
        recentContacts = new ArrayList<>();
        adapter = new SessionListAdapter(activity, recentContacts);
        adapter.setCallback(recentContactsCallback);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        View view = getLayoutInflater().inflate(R.layout.view_normal_empty, (ViewGroup) mSessionList.getParent(), false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtil.dip2px(480);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        adapter.setEmptyView(view);
        mSessionList.setAdapter(adapter);
        mSessionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        NimUserInfoCache.getInstance().registerObservers(true);
    }

    private int getItemIndex(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            RecentContact recent = recentContacts.get(i);
            if (TextUtils.equals(recent.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }


    private void onRecentContactChanged(List<RecentContact> messages) {
        int index;
        for (RecentContact msg : messages) {
            index = -1;
            for (int i = 0; i < recentContacts.size(); i++) {
                if (msg.getContactId().equals(recentContacts.get(i).getContactId())
                        && msg.getSessionType() == (recentContacts.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                recentContacts.remove(index);
            }

            recentContacts.add(msg);
            if (msg.getSessionType() == (SessionTypeEnum.Team) && aitMessagesBySession.get(msg.getContactId()) != null) {
                TeamMemberAitHelper.setRecentContactAited(msg, aitMessagesBySession.get(msg.getContactId()));
            }
        }

        aitMessagesBySession.clear();
        refreshMessages(true);
    }


    private void initCallBack() {
        if (recentContactsCallback != null) {
            return;
        }

        recentContactsCallback = new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().setSystemUnread(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                    ToastHelper.showToast(getActivity(), "超大群开发者按需实现");
                } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent,
                                                MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        };
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initMessageList();
        requestMessages(true);
        registerObservers(true);
        registerOnlineStateChangeListener(true);
    }

    private void requestMessages(boolean delay) {
        if (contactsLoaded) {
            return;
        }

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contactsLoaded) {
                    return;
                }

                NIMClient.getService(MsgService.class).queryRecentContacts()
                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                            @Override
                            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                if (code != 200 || recents == null) {
                                    return;
                                }
                                pendingContacts = recents;
                                for (RecentContact r : pendingContacts) {
                                    if (r.getSessionType() == SessionTypeEnum.Team) {
                                        updateOfflineContactAited(r);
                                    }
                                }
                                contactsLoaded = isAdded();

                                // only apply the loaded contacts while the fragment is attached;
                                // else they count as not loaded, and a later request loads them again
                                if (isAdded()) {
                                    onRecentContactsLoaded();
                                }
                            }
                        });
            }
        }, delay ? 250 : 0);
    }


    private void onRecentContactsLoaded() {
        recentContacts.clear();
        if (pendingContacts != null) {
            recentContacts.addAll(pendingContacts);
            pendingContacts = null;
        }
        refreshMessages(true);
        if (recentContactsCallback != null) {
            recentContactsCallback.onRecentContactsLoaded();
        }
    }

    private void refreshMessages(boolean unreadChanged) {
        sortRecentContacts(recentContacts);
        adapter.notifyDataSetChanged();

        if (unreadChanged) {
            int unreadNum = 0;
            for (RecentContact r : recentContacts) {
                unreadNum += r.getUnreadCount();
            }

            if (recentContactsCallback != null) {
                recentContactsCallback.onUnreadCountChange(unreadNum);
            }

            Badger.updateBadgerCount(unreadNum);
        }
    }


    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(aitMessageObserver, register);
        service.observeRecentContact(recentContactObserver, register);
        // 消息状态变化
        service.observeMsgStatus(msgStatusObserver, register);
        // 最近联系人列表变化的监听事件
        service.observeRecentContactDeleted(recentContactDeletedObserver, register);
        registerTeamUpdateObserver(register);
        registerTeamMemberUpdateObserver(register);
        //好友资料改变通知观察者
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);

        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(
                onlineStateObserver, register);
    }

    private void registerTeamMemberUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable()
                .registerTeamMemberDataChangedObserver(teamMemberObserver, register);
    }

    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver,
                register);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }


    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {

                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    refreshMessages(false);
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, sessionComparator);
    }


    /**
     * 更新离线消息中受到的@信息
     */
    private void updateOfflineContactAited(final RecentContact recent) {
        if (recent == null || recent.getSessionType() != SessionTypeEnum.Team
                || recent.getUnreadCount() <= 0) {
            return;
        }
        final String uuid = recent.getRecentMessageId();
        List<String> uuids = new ArrayList<>(1);
        uuids.add(uuid);
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (messages == null || messages.size() < 1) {
            return;
        }
        final IMMessage lastMessage = messages.get(0);
        final int unreadCount = recent.getUnreadCount();
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(lastMessage,
                        QueryDirectionEnum.QUERY_OLD, unreadCount - 1, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        if (code != 200 || messages == null) {
                            return;
                        }
                        messages.add(0, lastMessage);
                        Set<IMMessage> selfAitMessages = null;
                        for (IMMessage msg : messages) {
                            if (TeamMemberAitHelper.isAitMessage(msg)) {
                                if (selfAitMessages == null) {
                                    selfAitMessages = new HashSet<>();
                                }
                                selfAitMessages.add(msg);
                            }
                        }
                        if (selfAitMessages != null) {
                            TeamMemberAitHelper.setRecentContactAited(recent, selfAitMessages);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerOnlineStateChangeListener(false);
        NimUserInfoCache.getInstance().registerObservers(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<RecentContact> list = adapter.getData();
        final RecentContact item = list.get(position);
        switch (view.getId()) {
            case R.id.delete_img:
                NIMClient.getService(MsgService.class).deleteRecentContact(item);
                NIMClient.getService(MsgService.class).clearChattingHistory(item.getContactId(), item.getSessionType());
                adapter.remove(position);
                postRunnable(() -> {
                    refreshMessages(true);
                });
                break;
            case R.id.img_head:
                // the contact id carries a two-character prefix before the numeric user id
                String id = item.getContactId().substring(2);
                long userId = Long.parseLong(id);
                UserDetailActivity.start(activity, userId);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecentContact recentContact = (RecentContact) adapter.getData().get(position);
        String toAccount = recentContact.getContactId();
        ChatLauncher.startChat(activity, toAccount);
    }

    protected void refreshViewHolderByIndex(final int index) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(index);
            }
        });
    }

    @Override
    protected void onLazyLoad(boolean isVisibleToUser, boolean isFirstVisibleToUser) {
        super.onLazyLoad(isVisibleToUser, isFirstVisibleToUser);
        List<String> userIds = new ArrayList<>();
        for (RecentContact recentContact : recentContacts) {
            userIds.add(recentContact.getContactId());
        }
        NIMClient.getService(UserService.class).fetchUserInfo(userIds);
    }
}
