package com.app.shenqianapp.msg.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class SessionListFragment_ViewBinding implements Unbinder {
    private SessionListFragment fragment;

    @UiThread
    public SessionListFragment_ViewBinding(SessionListFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mSessionList = Utils.findRequiredViewAsType(view, R.id.session_list, "field 'mSessionList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SessionListFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.mSessionList = null;
    }
}
