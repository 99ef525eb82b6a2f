/*
 * Connects VipRechargeActivity's fields to the views found by id and sets a debounced click
 * listener on the open button that forwards to onViewClick. findRequiredViewAsType and
 * findRequiredView throw if a view is missing or has the wrong type. unbind reverses the work: it
 * clears every field and the listener, and a second call throws.
 */
package com.app.shenqianapp.recharge.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class VipRechargeActivity_ViewBinding implements Unbinder {
    private VipRechargeActivity target;

    private View openBtn;

    @UiThread
    public VipRechargeActivity_ViewBinding(VipRechargeActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipRechargeActivity_ViewBinding(final VipRechargeActivity target, View source) {
        this.target = target;

        target.mVipList = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'mVipList'", RecyclerView.class);
        target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'mDiscountText'", TextView.class);
        target.mPaymentList = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'mPaymentList'", RecyclerView.class);
        target.payment_name = Utils.findRequiredViewAsType(source, R.id.payment_name, "field 'payment_name'", RadioButton.class);
        // The source variable is reused to hold the button, and openBtn is kept so that unbind can
        // remove its listener.
        source = Utils.findRequiredView(source, R.id.open_btn, "method 'onViewClick'");
        openBtn = source;
        // The debouncing listener drops clicks that arrive too close together before onViewClick
        // is reached.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // Clearing target first makes any later unbind call hit the exception above.
            this.target = null;
            target.mVipList = null;
            target.mTotalMoney = null;
            target.mTimeTv = null;
            target.mDiscountText = null;
            target.mPaymentList = null;
            target.payment_name = null;
            this.openBtn.setOnClickListener(null);
            this.openBtn = null;
        }
    }
}
