/*
 * A bottom sheet that lists recharge packages and shows the current balance with two decimals. A
 * tap on a package passes that RechargeBean to the listener and dismisses the dialog. The balance
 * comes from setBalance or showWithBalance. Its text view exists only after the dialog is first
 * shown, because onCreate runs then.
 */
package com.app.shenqianapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.R;
import com.app.shenqianapp.base.BaseAdapter;
import com.app.shenqianapp.entity.RechargeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 代币充值弹窗显示
 */
public class RechargeDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {
    private OnRechargeSelectedListener listener;
    private Activity activity;
    /**
     * Stays 0.0 until setBalance or showWithBalance stores a value.
     */
    private double balance;
    private String title;

    private RechargeAdapter adapter;
    private List<RechargeBean> rechargeList;
    private TextView balanceText;

    public RechargeDialog(Activity context, List<RechargeBean> rechargeList, OnRechargeSelectedListener listener, String title) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = context;
        this.rechargeList = rechargeList;
        this.listener = listener;
        this.title = title;
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        TextView titleTv = findViewById(R.id.dialog_title);
        titleTv.setText(title);
        adapter = new RechargeAdapter(rechargeList);
        RecyclerView listView = findViewById(R.id.data_list);

        adapter.setOnItemClickListener(this);
        balanceText = findViewById(R.id.balance);
        // This text is written when the views are built in onCreate, which runs on the first show,
        // and again by each showWithBalance. Example: 12.5 is shown as "12.50".
        balanceText.setText(String.format(Locale.CHINA, "%.2f", balance));
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_recharge, null);
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // Moves the window down by the full display height, with the slide animation below,
            // and keeps the window at full width and content height.
            lp.y = activity.getResources().getDisplayMetrics().heightPixels;
            //动画
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.onWindowAttributesChanged(lp);
        }
        initViews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onSelected((RechargeBean) adapter.getData().get(position));
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }

    /**
     * The int is widened to a double. It reaches the screen only when onCreate later builds the
     * views, so calling this after the first show does not change the text.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void showWithBalance(double balance) {
        this.balance = balance;
        // show() comes first: on the first call it runs onCreate, which assigns balanceText.
        // Setting the text before that would hit a null field.
        super.show();
        balanceText.setText(String.format(Locale.CHINA, "%.2f", balance));
    }

    private class RechargeAdapter extends BaseAdapter<RechargeBean> {

        RechargeAdapter(@Nullable List<RechargeBean> data) {
            super(R.layout.item_dialog_recharge, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RechargeBean item) {
            // Coin counts use two decimals plus "个". The price row is hidden only when the price
            // is exactly 0. For example, a price of 6 shows "￥6.00".
            helper.setText(R.id.icon_num, String.format(Locale.CHINA, "%.2f个",item.getCoinNum()))
                    .setVisible(R.id.price_tv,item.getPrice()!=0)
                    .setText(R.id.price_tv, String.format(Locale.CHINA, "￥%.2f", item.getPrice()));
        }
    }

    public interface OnRechargeSelectedListener {
        void onSelected(RechargeBean item);
    }
}
