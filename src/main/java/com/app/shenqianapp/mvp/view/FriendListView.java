package com.app.shenqianapp.mvp.view;

import com.app.shenqianapp.base.BaseView;
import com.app.shenqianapp.entity.MyFriend;

import java.util.List;

public interface FriendListView extends BaseView {
    void clearFriends();
    void showFriends(MyFriend myFriend);
    void appendFriends(List<MyFriend.Friend> lists);
    void onNoMoreData();
    void onLoadFailed();
}
