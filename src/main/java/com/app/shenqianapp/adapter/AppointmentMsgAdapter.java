package com.app.shenqianapp.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Message rows; type picks the template: 2 is a like, 3 a sign-up and 4 a comment.
 */
public class AppointmentMsgAdapter extends BaseAdapter<AppointmentBean>{
    int type;
    /**
     * Templates are HTML; the sender's name fills %s inside a colored font tag.
     */
    String likeTemplate = "<font color = '#745FE2'>%s</font>赞了你的约会节目";
    String signupTemplate = "<font color = '#745FE2'>%s</font>报名了你的约会节目，快去看看吧";
    String commentTemplate = "<font color = '#745FE2'>%s</font>评论了你的约会节目，快去看看吧";

    public AppointmentMsgAdapter(@Nullable List<AppointmentBean> data, int type) {
        super(R.layout.item_appointment_msg, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppointmentBean bean) {
        TextView content = helper.getView(R.id.content);
        // 转义用户名，避免其中的标记被当作HTML解析
        String name = bean.getName() == null ? null : TextUtils.htmlEncode(bean.getName());
        // Any other type sets no text on content here.
        switch (type) {
            case 2:
                // A null name is formatted by String.format as the text "null".
                content.setText(Html.fromHtml(String.format(likeTemplate, name)));
                break;
            case 3:
                content.setText(Html.fromHtml(String.format(signupTemplate, name)));
                break;
            case 4:
                content.setText(Html.fromHtml(String.format(commentTemplate, name)));
                break;
        }
        helper.setText(R.id.date, SmsCodeTimer.formatDateString(bean.getCreate_time(), AppUtils.DATE_PATTERN_SECOND, "yyyy-MM-dd HH:mm"));
        ImageLoader.loadAvatar(bean.getHeadPortrait(), (ImageView) helper.getView(R.id.user_head));
    }
}
