package com.app.shenqianapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.utils.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Blacklist rows; remove_tv taps go to the child click listener.
 */
public class MyBlacklistAdapter extends BaseAdapter<UserBean>{

    public MyBlacklistAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_blacklist, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserBean item) {
        helper.setText(R.id.user_name, item.getName())
                .addOnClickListener(R.id.remove_tv);
        ImageLoader.loadAvatar(item.getHeadPortrait(), (ImageView) helper.getView(R.id.user_head));
    }
}
