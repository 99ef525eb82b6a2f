package com.app.shenqianapp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.MyFriend;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Friend rows showing join date, verification and privilege flags.
 */
public class FriendAdapter extends BaseAdapter<MyFriend.Friend>{

    public FriendAdapter(@Nullable List<MyFriend.Friend> data) {
        super(R.layout.item_friend, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFriend.Friend item) {
        helper.setText(R.id.user_name, item.getName())
                .setText(R.id.date, SmsCodeTimer.formatDateString(item.getCreate_time(), AppUtils.DATE_PATTERN_SECOND, "yyyy-MM-dd"))
                .setText(R.id.auth, item.getAuthentication() != null && item.getAuthentication().intValue() == 1?"是":"否")
                .setText(R.id.vip, item.getPrivilege().intValue() == 1?"是":"否");
    }
}
