/*
 * Shows one row per province with its name, and marks each entry whose selected flag is set by
 * swapping the row's text and background colours.
 */
package com.app.shenqianapp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.ParentBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectProvinceAdapter extends BaseAdapter<ParentBean> {
    public SelectProvinceAdapter(@Nullable List<ParentBean> data) {
        super(R.layout.item_select_province, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ParentBean item) {
        // The two colour choices form an inverted pair: a selected row gets white text on the
        // button colour, an unselected row gets main-text colour on white, so the flag alone
        // decides the look.
        helper.setText(R.id.son_tv, item.getName())
                .setTextColor(R.id.son_tv, mContext.getResources().getColor(item.isSelected() ? R.color.white : R.color.mainText))
                .setBackgroundColor(R.id.province_layout, mContext.getResources().getColor(item.isSelected() ? R.color.btnColor : R.color.white));
    }
}
