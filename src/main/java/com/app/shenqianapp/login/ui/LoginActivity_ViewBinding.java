/*
 * Binds LoginActivity's views by id. The one-argument constructor searches the window's decor
 * view, fills the three EditText and TopBarView fields, and wires the login button to loginClick
 * through a debouncing listener. unbind clears these references and the listener, and may run only
 * once.
 */
package com.app.shenqianapp.login.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity activity;
    private View loginBtn;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity, View source) {
        this.activity = activity;
        activity.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopBarView.class);
        activity.mAccount = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccount'", EditText.class);
        activity.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwd'", EditText.class);
        // The button view is kept only so unbind can remove its listener later.
        loginBtn = Utils.findRequiredView(source, R.id.login_btn, "method 'loginClick'");
        loginBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.loginClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity activity = this.activity;
        // A second unbind finds activity already null and throws, so each binding must be unbound
        // exactly once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mTopView = null;
        activity.mAccount = null;
        activity.mPwd = null;

        loginBtn.setOnClickListener(null);
        loginBtn = null;
    }
}
