/*
 * Lists the already chosen entries as plain rows that show only each entry's name, reusing the
 * same text view id as the province rows; the adapter keeps no state of its own.
 */
package com.app.shenqianapp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.ParentBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectedCityAdapter extends BaseAdapter<ParentBean.SelectBean> {
    public SelectedCityAdapter(@Nullable List<ParentBean.SelectBean> data) {
        super(R.layout.item_selected_city, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ParentBean.SelectBean item) {
        helper.setText(R.id.son_tv, item.getName());
    }
}
