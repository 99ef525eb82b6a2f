/*
 * Binds MyAppointmentActivity's RecyclerView, top bar and refresh layout into its fields, and
 * clears them again on unbind. It attaches no listeners. A second unbind call throws
 * IllegalStateException.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
    private MyAppointmentActivity target;

    /**
     * Searches the window's decor view, so it must be created after the layout is set on the
     * activity. Otherwise the required lookups below throw.
     */
    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity myAppointmentActivity) {
        this(myAppointmentActivity, myAppointmentActivity.getWindow().getDecorView());
    }

    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity myAppointmentActivity, View view) {
        this.target = myAppointmentActivity;
        // Each lookup throws IllegalStateException if its id is missing or the view is not of the
        // stated class.
        myAppointmentActivity.myAppointmentList = Utils.findRequiredViewAsType(view, R.id.my_list, "field 'myAppointmentList'", RecyclerView.class);
        myAppointmentActivity.mTopView = Utils.findRequiredViewAsType(view, R.id.top_view, "field 'mTopView'", TopBarView.class);
        myAppointmentActivity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppointmentActivity myAppointmentActivity = this.target;
        // A null target means unbind already ran; target is cleared first so that a repeat call
        // throws.
        if (myAppointmentActivity != null) {
            this.target = null;
            myAppointmentActivity.myAppointmentList = null;
            myAppointmentActivity.mTopView = null;
            myAppointmentActivity.mRefreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
