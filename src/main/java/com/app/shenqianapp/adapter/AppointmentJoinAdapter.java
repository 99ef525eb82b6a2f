package com.app.shenqianapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.AppointmentPostDetails;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows for people who joined an appointment post.
 */
public class AppointmentJoinAdapter extends BaseAdapter<AppointmentPostDetails>{

    public AppointmentJoinAdapter(@Nullable List<AppointmentPostDetails> data) {
        super(R.layout.item_appointment_join, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppointmentPostDetails bean) {
        // Create time comes in DATE_PATTERN_SECOND and is shown to the minute. The four child
        // views report clicks through the adapter's child click listener.
        helper.setText(R.id.user_name, bean.getName())
                .setText(R.id.time, SmsCodeTimer.formatDateString(bean.getCreate_time(), AppUtils.DATE_PATTERN_SECOND, "yyyy-MM-dd HH:mm"))
                .addOnClickListener(R.id.contact_tv, R.id.report_btn,R.id.user_head,R.id.join_pic);

        //头像
        ImageLoader.loadAvatar(bean.getHeadPortrait(), (ImageView) helper.getView(R.id.user_head));
        //内容
        ImageLoader.loadFallbackImage(bean.getPictureUrl(), (ImageView) helper.getView(R.id.join_pic), false);
    }
}
