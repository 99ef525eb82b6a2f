package com.app.shenqianapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.PayBean;
import com.app.shenqianapp.utils.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Payment method rows; only "weixin" and "alipay" are rendered.
 */
public class PaymentAdapter extends BaseAdapter<PayBean>{

    public PaymentAdapter(@Nullable List<PayBean> data) {
        super(R.layout.item_pay_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayBean item) {
        // Null items and other names leave the row's views as they were.
        if (item != null && "weixin".equals(item.getName())) {
            helper.setText(R.id.payment_name, "微信支付")
                    .setChecked(R.id.payment_name, item.isSelected());
            ImageLoader.loadResourceFitCenter(R.mipmap.wx_pay_logo, (ImageView) helper.getView(R.id.payment_icon));
        } else if (item != null && "alipay".equals(item.getName())) {
            helper.setText(R.id.payment_name, "支付宝")
                    .setChecked(R.id.payment_name, item.isSelected());
            ImageLoader.loadResourceFitCenter(R.mipmap.alipay_logo, (ImageView) helper.getView(R.id.payment_icon));
        }
    }
}
