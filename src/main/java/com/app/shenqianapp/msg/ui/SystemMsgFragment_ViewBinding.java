package com.app.shenqianapp.msg.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class SystemMsgFragment_ViewBinding implements Unbinder {
    private SystemMsgFragment target;

    private View praiseLayout;
    private View commentLayout;
    private View applyLayout;

    @UiThread
    public SystemMsgFragment_ViewBinding(final SystemMsgFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.praise_layout, "method 'onViewClick'");
        praiseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout, "method 'onViewClick'");
        commentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_layout, "method 'onViewClick'");
        applyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        praiseLayout.setOnClickListener(null);
        praiseLayout = null;
        commentLayout.setOnClickListener(null);
        commentLayout = null;
        applyLayout.setOnClickListener(null);
        applyLayout = null;
    }
}
