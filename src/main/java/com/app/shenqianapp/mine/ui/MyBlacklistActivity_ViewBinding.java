/*
 * Binds the blacklist RecyclerView into MyBlacklistActivity.mBlacklist and clears it on unbind.
 * The one-argument constructor searches the activity window's decor view. Calling unbind twice
 * throws IllegalStateException.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class MyBlacklistActivity_ViewBinding implements Unbinder {
    private MyBlacklistActivity target;

    @UiThread
    public MyBlacklistActivity_ViewBinding(MyBlacklistActivity myBlacklistActivity) {
        this(myBlacklistActivity, myBlacklistActivity.getWindow().getDecorView());
    }

    @UiThread
    public MyBlacklistActivity_ViewBinding(MyBlacklistActivity myBlacklistActivity, View view) {
        this.target = myBlacklistActivity;
        // Throws IllegalStateException if blacklist_rv is missing or is not a RecyclerView.
        myBlacklistActivity.mBlacklist = Utils.findRequiredViewAsType(view, R.id.blacklist_rv, "field 'mBlacklist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBlacklistActivity myBlacklistActivity = this.target;
        if (myBlacklistActivity != null) {
            // target is nulled first, so a later unbind reaches the throw.
            this.target = null;
            myBlacklistActivity.mBlacklist = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
