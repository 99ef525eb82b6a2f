/*
 * Connects WalletActivity's views and click handling. The constructor looks up the record list and
 * the two clickable views in the given root and stores them in the activity's fields. It makes
 * both taps call viewClick through debouncing listeners. unbind reverses this, clearing the
 * activity's fields, the listeners and its own references, and may be called only once.
 */
package com.app.shenqianapp.recharge.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    private View customerServiceView;
    private View rechargeView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw when an id is missing, and the description string names
        // the field or method in the error.
        target.mRecordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'mRecordList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.customer_service, "field 'customer_service' and method 'viewClick'");
        target.customer_service = Utils.castView(view, R.id.customer_service, "field 'customer_service'", TextView.class);
        customerServiceView = view;
        // DebouncingOnClickListener drops rapid repeat taps before passing the click on to
        // viewClick.
        customerServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        // recharge has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.recharge, "method 'viewClick'");
        rechargeView = view;
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecordList = null;
        target.customer_service = null;

        // Removing the listeners drops their references to the activity.
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }

}
