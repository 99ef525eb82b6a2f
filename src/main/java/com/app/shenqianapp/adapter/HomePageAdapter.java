package com.app.shenqianapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.MoneyFormat;
import com.app.shenqianapp.utils.UserManager;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * Home list of user cards with distance, tags and online state.
 */
public class HomePageAdapter extends BaseAdapter<UserBean>{

    public HomePageAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_home_page, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserBean bean) {
        //是否有经纬度
        String distance;
        // A 0,0 position on either side counts as no location, and so does a null drange; all of
        // these show "未知".
        if((bean.getLat() != 0||bean.getLng() != 0)&&(UserManager.getLatitude() != 0||UserManager.getLongitude() != 0)&&bean.getDrange() != null){
            //距离
            if(bean.getDistance() != null&&bean.getDistance().intValue() == 1){
                //1保密
                distance = "保密";
            }else{
                int range = bean.getDrange().intValue();
                // Above 1000 m it is shown in km, e.g. 2500 passes 2.5 to formatAmount; exactly
                // 1000 stays "1000m".
                if (range > 1000) {
                    distance = MoneyFormat.formatAmount(range/1000.0)+"km";
                } else {
                    distance = range+"m";
                }
            }
        }else{
            distance = "未知";
        }

        // setGone shows a view when its flag is true. Job and city appear only when that text
        // exists.
        helper.setGone(R.id.job, !StringUtils.isEmpty(bean.getOccupation()))
                .setGone(R.id.city, !StringUtils.isEmpty(bean.getCity()))
                .setGone(R.id.age, bean.getAge() != null)
                .setGone(R.id.real_state, bean.getAuthentication() != null && bean.getAuthentication().intValue() == 1)
                .setText(R.id.user_name, bean.getName())
                .setText(R.id.city, bean.getCity())
                .setText(R.id.albums_size, String.valueOf(bean.getPictures() == null?0:bean.getPictures()))
                .setText(R.id.job, bean.getOccupation())
                .setText(R.id.local, distance)
                .setText(R.id.age, String.format(Locale.CHINA, "%d岁", bean.getAge())+UserManager.getZodiacSign(bean.getBirthday()))
                .setGone(R.id.album, bean.getPictures() == null||bean.getPictures().intValue() <= 0||bean.getPhoto() == null||bean.getPhoto().intValue() != 1?false:true)
                .setGone(R.id.real_state, bean.getAuthentication() != null && bean.getAuthentication().intValue() == 1)
                .setGone(R.id.vip_state, UserManager.isFutureDate(bean.getVip()))
                .setChecked(R.id.like_cb, bean.getFollow() != null && !TextUtils.isEmpty(bean.getFollow()))
                .addOnClickListener(R.id.like_layout);

        TextView onlineTx = helper.getView(R.id.online);
        // endtime carries either a status string or a time text. The online string gets the online
        // style. online_err shows "online" with the local style. Anything else is shown as it is,
        // or the offline string when empty.
        if(!TextUtils.isEmpty(bean.getEndtime())&&bean.getEndtime().equals(mContext.getResources().getString(R.string.online))){
            onlineTx.setTextColor(mContext.getResources().getColor(R.color.homeOnlineText));
            onlineTx.setText(mContext.getResources().getString(R.string.online));
            onlineTx.setBackgroundResource(R.drawable.home_online_bg);
        }else if(!TextUtils.isEmpty(bean.getEndtime())&&bean.getEndtime().equals(mContext.getResources().getString(R.string.online_err))){
            onlineTx.setTextColor(mContext.getResources().getColor(R.color.homeLocalText));
            onlineTx.setText(mContext.getResources().getString(R.string.online));
            onlineTx.setBackgroundResource(R.drawable.home_local_bg);
        }else{
            onlineTx.setTextColor(mContext.getResources().getColor(R.color.homeLocalText));
            onlineTx.setText(TextUtils.isEmpty(bean.getEndtime())?mContext.getResources().getString(R.string.offline):bean.getEndtime());
            onlineTx.setBackgroundResource(R.drawable.home_local_bg);
        }
        ImageLoader.loadAvatar(bean.getHeadPortrait(), (ImageView) helper.getView(R.id.head_iv));
    }
}
