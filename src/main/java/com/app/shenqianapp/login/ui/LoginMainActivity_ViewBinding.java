/*
 * Binds LoginMainActivity's three buttons by id and sends each click, through a debouncing
 * listener, to the same buttonClick method, which tells the buttons apart by view id. Each button
 * view is kept so unbind can remove its listener. unbind then nulls the references and throws if
 * it is called again.
 */
package com.app.shenqianapp.login.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
    private LoginMainActivity activity;
    private View loginBtn;
    private View registerBtn;
    private View wxLoginBtn;

    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity activity, View source) {
        this.activity = activity;

        // One local variable is reused for the three lookups. findRequiredView throws when an id
        // is not found under source, so all three ids must be in the layout.
        View view;
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'buttonClick'");
        loginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.buttonClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.register_btn, "method 'buttonClick'");
        registerBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.buttonClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.wx_login, "method 'buttonClick'");
        wxLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.buttonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling activity first marks this binding as used, so a repeated unbind fails at the
        // check above before touching the already-cleared views.
        this.activity = null;

        loginBtn.setOnClickListener(null);
        loginBtn = null;

        registerBtn.setOnClickListener(null);
        registerBtn = null;

        wxLoginBtn.setOnClickListener(null);
        wxLoginBtn = null;
    }
}
