/*
 * Shows the current user's payment records, each with description, date, a signed amount in one of
 * two coin units, and the user's own avatar. The record's pay-source status picks both the amount
 * field and the unit, and the commodity id, plus the receiver for some ids, decides whether the
 * amount is shown as income or as spending.
 */
package com.app.shenqianapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.OrderBean;
import com.app.shenqianapp.utils.ImageLoader;
import com.app.shenqianapp.utils.UserManager;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class WalletAdapter extends BaseAdapter<OrderBean> {
    public WalletAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.record_title, item.getPayDescribe())
                .setText(R.id.record_date, item.getCreate_time());
        double fee;
        String unit;
        // Status 1 uses the total fee and the 深浅币 unit; any other status uses the fake amount and
        // the 虚拟币 unit.
        if (item.getPayfromestatus() == 1) {
            fee = item.getTotal_fee();
        } else {
            fee = item.getFake();
        }
        if (item.getPayfromestatus() == 1) {
            unit = "深浅币";
        } else {
            unit = "虚拟币";
        }
        // A null commodity id skips the switch and is shown as spending.
        if (item.getCommodityid() != null) {
            switch (item.getCommodityid()) {
                // Ids 0, 8 and 9 count as income: a fee of 12.5 with status 1 shows as "+12.50深浅币"
                // in the income colour.
                case 0:
                case 9:
                case 8:
                    helper.setText(R.id.record_cost, String.format(Locale.CHINA, "+%." + 2 + "f" + unit, fee))
                            .setTextColor(R.id.record_cost, mContext.getResources().getColor(R.color.expendText));
                    break;
                // Any id not listed elsewhere falls into this group with 1, 2, 5, 7, 10 and 11 and
                // is shown as a red minus amount.
                default:
                case 1:
                case 2:
                case 5:
                case 7:
                case 10:
                case 11:
                    helper.setText(R.id.record_cost, String.format(Locale.CHINA, "-%." + 2 + "f" + unit, item.getPayfromestatus() == 1 ? item.getTotal_fee() : item.getFake()))
                            .setTextColor(R.id.record_cost, mContext.getResources().getColor(R.color.redText));
                    break;
                // For ids 3, 4 and 6 the sign depends on who received the money: income when the
                // receiver is the current user, spending otherwise or when no receiver is set.
                case 3:
                case 4:
                case 6:
                    // Both sides of this comparison are compared as returned by their getters, and
                    // a null receiver skips the comparison and gives the minus branch.
                    if (item.getReceiveUserid() != null && item.getReceiveUserid() == UserManager.getUserId()) {
                        helper.setText(R.id.record_cost, String.format(Locale.CHINA, "+%." + 2 + "f" + unit, fee))
                                .setTextColor(R.id.record_cost, mContext.getResources().getColor(R.color.expendText));
                    } else {
                        helper.setText(R.id.record_cost, String.format(Locale.CHINA, "-%." + 2 + "f" + unit, fee))
                                .setTextColor(R.id.record_cost, mContext.getResources().getColor(R.color.redText));
                    }
                    break;
            }
        } else {
            helper.setText(R.id.record_cost, String.format(Locale.CHINA, "-%." + 2 + "f" + unit, item.getPayfromestatus() == 1 ? item.getTotal_fee() : item.getFake()))
                    .setTextColor(R.id.record_cost, mContext.getResources().getColor(R.color.redText));
        }
        // Each row shows the logged-in user's avatar, not one taken from the record.
        ImageLoader.loadAvatar(UserManager.getCurrentUser().getHeadPortrait(), (ImageView) helper.getView(R.id.user_head));
    }
}
