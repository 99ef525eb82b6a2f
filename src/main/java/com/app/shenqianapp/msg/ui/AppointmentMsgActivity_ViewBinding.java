/*
 * ButterKnife binding that looks up the top bar and list views by id and assigns them to the
 * activity's fields. unbind nulls them and releases the activity.
 */
package com.app.shenqianapp.msg.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class AppointmentMsgActivity_ViewBinding implements Unbinder {
    private AppointmentMsgActivity activity;

    @UiThread
    public AppointmentMsgActivity_ViewBinding(AppointmentMsgActivity activity) {
        // Uses the window's decor view as the root for the id lookups.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentMsgActivity_ViewBinding(AppointmentMsgActivity activity, View source) {
        this.activity = activity;

        activity.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopBarView.class);
        activity.mMsgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mMsgList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentMsgActivity activity = this.activity;
        if (activity == null) {
            // A second unbind throws, because the first one cleared the activity reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTopView = null;
        activity.mMsgList = null;
    }
}
