/*
 * Connects a RegisterActivity's layout to its fields and clicks: the constructor fills the phone,
 * code and password inputs and the code button on the target, then gives four views debounced
 * listeners that all call target.onViewClick with the clicked view. Those four views are kept in
 * fields so unbind can detach their listeners and clear the target's references, and unbind works
 * only once per binding.
 */
package com.app.shenqianapp.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held only so unbind can remove the listener; the register and protocol views below are kept
     * for the same reason.
     */
    private View codeBtnView;

    private View registerBtnView;

    private View protocolView;

    private View protocolTitleView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
      // Searches from the window's decor view, so the activity's content must already be set when
      // this runs.
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the id is absent or the view has the wrong type,
        // so the field is never left null.
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", EditText.class);
        // One lookup serves both the mCodeBtn field and the click listener.
        view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onViewClick'");
        target.mCodeBtn = Utils.castView(view, R.id.code_btn, "field 'mCodeBtn'", TextView.class);
        codeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, so onViewClick must tell the views
                // apart by v's id.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn, "method 'onViewClick'");
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocol, "method 'onViewClick'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocol_title, "method 'onViewClick'");
        protocolTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call hits the exception above.
        this.target = null;

        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mPwdEt = null;
        target.mCodeBtn = null;

        codeBtnView.setOnClickListener(null);
        codeBtnView = null;
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        protocolTitleView.setOnClickListener(null);
        protocolTitleView = null;
    }
}
