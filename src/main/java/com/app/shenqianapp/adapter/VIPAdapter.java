/*
 * Lists VIP membership plans as price cards and keeps one of them highlighted, reporting the
 * highlighted plan's formatted price to a listener. Members see the member price with the regular
 * price struck through, and everyone else sees only the regular price. The selection is a single
 * position index: the constructor may preset it, the first recommended plan claims it during
 * binding when none is set, and setSelectedPosition changes it from outside.
 */
package com.app.shenqianapp.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.VipReceptionBean;
import com.app.shenqianapp.utils.MoneyFormat;
import com.app.shenqianapp.utils.UserManager;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class VIPAdapter extends BaseAdapter<VipReceptionBean.VipBean> {
    /**
     * A value of -1 means no plan is selected yet, which lets convert pick the first recommended
     * plan it binds.
     */
    private int selectedPosition = -1;
    private PriceChangeListener listener;

    public VIPAdapter(@NonNull List<VipReceptionBean.VipBean> data, PriceChangeListener listener) {
        super(R.layout.item_vip_price, data);
        this.listener = listener;
        // Data must be non-null because size() is called here. With one or two plans the first is
        // preselected, so a recommended plan among them does not take the highlight; with three or
        // more, selection waits for a recommended one.
        if (data.size() > 0 && data.size() < 3) {
            selectedPosition = 0;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipReceptionBean.VipBean item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.price_layout);
        TextView originalPriceTv = helper.getView(R.id.original_price);
        // State 2 marks a per-day plan and any other value a per-month plan. setGone shows the
        // recommend tag only when deserve is 1, because its boolean means visible.
        helper.setText(R.id.vip_time, item.getName()).setText(R.id.current_tv, String.valueOf(UserManager.isVip() ? item.getVipPrice() : item.getPrice())).setText(R.id.unit_tv, item.getState() == 2 ? R.string.vip_unit_day : R.string.vip_unit_mon).setGone(R.id.recommend_tv, item.getDeserve() == 1);
        if (UserManager.isVip()) {
            //原始价格
            originalPriceTv.setText(String.format(Locale.CHINA, item.getState() == 2 ? "%d元/天" : "%d元/月", item.getPrice()));
            // setFlags replaces the paint's flag set with strike-through alone rather than adding
            // to it.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.setVisibility(View.VISIBLE);
        } else {
            originalPriceTv.setVisibility(View.GONE);
        }
        // Only the first recommended row to bind while nothing is selected takes the selection;
        // later recommended rows fall through to the position check below.
        if (selectedPosition == -1 && item.getDeserve() == 1) {
            selectedPosition = helper.getLayoutPosition();
            constraintLayout.setBackground(mContext.getResources().getDrawable(R.drawable.vip_selected_bg));
            helper.setTextColor(R.id.current_tv, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.unit_tv, mContext.getResources().getColor(R.color.colorPrimary));
            if (listener != null) {
                listener.changed(MoneyFormat.formatProductInt(UserManager.isVip() ? item.getVipPrice() : item.getPrice(), item.getType()));
            }
        } else {
            // The listener fires on every bind of the selected row, including rebinds after
            // scrolling, so it may get the same price many times.
            if (selectedPosition == helper.getLayoutPosition()) {
                constraintLayout.setBackground(mContext.getResources().getDrawable(R.drawable.vip_selected_bg));
                helper.setTextColor(R.id.current_tv, mContext.getResources().getColor(R.color.colorPrimary));
                helper.setTextColor(R.id.unit_tv, mContext.getResources().getColor(R.color.colorPrimary));
                if (listener != null) {
                    listener.changed(MoneyFormat.formatProductInt(UserManager.isVip() ? item.getVipPrice() : item.getPrice(), item.getType()));
                }
            } else {
                // Every row that is not selected must reset its background and colours, because
                // recycled views may still carry the highlighted style.
                constraintLayout.setBackground(mContext.getResources().getDrawable(R.drawable.vip_normal_bg));
                helper.setTextColor(R.id.current_tv, mContext.getResources().getColor(R.color.recharge_text_color));
                helper.setTextColor(R.id.unit_tv, mContext.getResources().getColor(R.color.recharge_text_color));
            }
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows show the new highlight when they are next bound, for example
     * after the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Receives the selected plan's price already formatted by MoneyFormat from the price and the
     * plan type.
     */
    public interface PriceChangeListener {
        void changed(String price);
    }
}
