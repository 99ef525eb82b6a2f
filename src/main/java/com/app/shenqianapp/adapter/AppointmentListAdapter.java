package com.app.shenqianapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.entity.AppointmentBean;
import com.app.shenqianapp.entity.FileBean;
import com.app.shenqianapp.mine.ui.EditPicActivity;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.widget.GridSpacingItemDecoration;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Two row layouts: type 0 has no pictures and type 1 has a picture grid.
 */
public class AppointmentListAdapter extends BaseMultiItemQuickAdapter<AppointmentBean, BaseViewHolder>
 implements BaseQuickAdapter.OnItemClickListener{

    public AppointmentListAdapter(@Nullable List<AppointmentBean> data) {
        super(data);
        addItemType(0, R.layout.item_appointment_none);
        addItemType(1, R.layout.item_appointment);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppointmentBean bean) {
        // Joins the formatted appointment date, getDate() and the address as "<date><date
        // part>,<address>".
        String time = String.format("%s%s,%s", SmsCodeTimer.formatDateString(bean.getDateAppointment(),
                AppUtils.DATE_PATTERN_SECOND, AppUtils.DATE_PATTERN_CN),
                bean.getDate(),
                bean.getAddressAppointment());
        // setGone shows a view when its flag is true. Join shows the apply count, or 0 when applys
        // is null, while beginEnd is 0 and is disabled once it is nonzero. Comment is enabled only
        // while comment is 0.
        helper.setText(R.id.user_name, bean.getName())
                .setText(R.id.place, bean.getContentAppointment())
                .setText(R.id.release_time, String.format("发布于%s",
                        SmsCodeTimer.formatDateString(bean.getCreate_time(), AppUtils.DATE_PATTERN_SECOND, "yyyy-MM-dd HH:mm")))
                .setText(R.id.time, time)
                .setText(R.id.like,  bean.getExpect())
                .setText(R.id.join, bean.getBeginEnd().intValue() == 0?String.format(Locale.CHINA, "我要报名(%d)", bean.getApplys() == null?0:bean.getApplys()):"报名已结束")
                .setEnabled(R.id.join, bean.getBeginEnd().intValue() == 0)
                .setGone(R.id.join, !(bean.getBeginEnd().intValue() == 0&&bean.getUserid().longValue()==UserManager.getUserId()))
                .setText(R.id.more, bean.getOtherContent())
                .setText(R.id.praise, bean.getApplauds() == null?"赞":String.valueOf(bean.getApplauds()))
                .setText(R.id.comment, bean.getComment().intValue() == 0?"评论":"评论已关闭")
                .setEnabled(R.id.comment, bean.getComment().intValue() == 0)
                .setGone(R.id.more, !TextUtils.isEmpty(bean.getOtherContent()))
                .setGone(R.id.end_join, bean.getUserid().longValue()==UserManager.getUserId()&&bean.getBeginEnd().intValue() == 0)
                .addOnClickListener(R.id.praise, R.id.comment, R.id.join, R.id.end_join, R.id.head_iv);

        //性别
        if (bean.getGender() == null) {
            // A null gender falls back to the male icon, the same as gender 1.
            ImageLoader.loadResourceFitCenter(R.mipmap.appointment_list_man, (ImageView) helper.getView(R.id.sex_icon));
        } else {
            ImageLoader.loadResourceFitCenter(bean.getGender().intValue() == 1 ? R.mipmap.appointment_list_man : R.mipmap.appointment_list_woman, (ImageView) helper.getView(R.id.sex_icon));
        }
        //头像
        ImageLoader.loadAvatar(bean.getHeadPortrait(), (ImageView) helper.getView(R.id.head_iv));

        //图片列表
        if (helper.getItemViewType() == 1) {
            RecyclerView picList = helper.getView(R.id.pic_list);
            // The inner adapter stays on the RecyclerView when the row is recycled. It is created
            // once, so the layout manager and spacing decoration are not added again.
            BaseQuickAdapter picAdapter = picList.getAdapter() != null ? (BaseQuickAdapter) picList.getAdapter() : null;
            if (picAdapter == null) {
                picAdapter = new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_grid_photo, new ArrayList<>()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, FileBean bean) {
                        ImageLoader.loadFallbackImage(bean.getReal_path(), (ImageView) helper.getView(R.id.item_img), false);
                    }
                };
                picList.setLayoutManager(new GridLayoutManager(mContext, 3));
                picList.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(4.0F), false));//设置间隔
                // Taps on a picture go to onItemClick of this outer adapter.
                picAdapter.setOnItemClickListener(this);
                picList.setAdapter(picAdapter);
            }
            // getData() is the inner adapter's own list, so it is cleared and refilled in place
            // before the refresh. Otherwise a recycled row would show the previous item's
            // pictures.
            List<FileBean> fileBeans = picAdapter.getData();
            fileBeans.clear();
            fileBeans.addAll(bean.getFileInfos());
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped picture's list at its position together with the current user's id.
        EditPicActivity.launch(mContext, adapter.getData(), position, 2, UserManager.getUserId());
    }
}
