package com.app.shenqianapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.HistoricalVistorsBean;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.SmsCodeTimer;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of past profile visitors with the visit time.
 */
public class HistoricalVisitorsAdapter extends BaseAdapter<HistoricalVistorsBean>{

    public HistoricalVisitorsAdapter(@Nullable List<HistoricalVistorsBean> data) {
        super(R.layout.item_historical_vistor, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HistoricalVistorsBean item) {
        helper.setText(R.id.user_name, item.getName())
                .setText(R.id.history_visit_date, SmsCodeTimer.formatDateString(item.getHistoryTime(), AppUtils.DATE_PATTERN_SECOND, "yyyy-MM-dd HH:mm:ss"));
        ImageLoader.loadAvatar(item.getHeadPortrait(), (ImageView) helper.getView(R.id.user_head));
    }
}
