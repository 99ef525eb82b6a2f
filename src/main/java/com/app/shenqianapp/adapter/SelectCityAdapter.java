package com.app.shenqianapp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.ParentBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * City choice list; the selected entry is tinted.
 */
public class SelectCityAdapter extends BaseAdapter<ParentBean.SelectBean> {

    public SelectCityAdapter(@Nullable List<ParentBean.SelectBean> data) {
        super(R.layout.item_select_city, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ParentBean.SelectBean item) {
        helper.setText(R.id.son_tv, item.getName())
                .setTextColor(R.id.son_tv, mContext.getResources().getColor(item.isSelected() ? R.color.btnColor : R.color.mainText));
    }
}
