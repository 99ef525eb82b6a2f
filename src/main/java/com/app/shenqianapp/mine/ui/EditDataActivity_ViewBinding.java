/*
 * Connects EditDataActivity's layout to its fields and handlers. The constructor looks up each
 * view by id, stores it in the activity's field, and attaches listeners that forward clicks to
 * viewClick and switch changes to onChanged. It keeps a reference to each view that has a listener
 * so unbind can detach them and null the activity's fields, after which a second unbind throws.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class EditDataActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. It is set to null by unbind, which marks the binding
     * as cleared.
     */
    private EditDataActivity target;

    /**
     * These references are kept only so unbind can remove the listeners. right_text has no
     * activity field, so viewRightText is its only reference.
     */
    private View viewRange;
    private View viewAge;
    private View viewJob;
    private View viewProgram;
    private View viewExpect;
    private View viewHeight;
    private View viewWeight;
    private View viewHideSwitch;
    private View viewRightText;

    @UiThread
    public EditDataActivity_ViewBinding(EditDataActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // description string names the field in that error.
        target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'mNicknameEt'",
                EditText.class);
        // Lookup and cast are separate steps because the same view both fills the field and gets
        // the click listener.
        view = Utils.findRequiredView(source, R.id.range_tv, "field 'mRangeTv' and method 'viewClick'");
        target.mRangeTv = Utils.castView(view, R.id.range_tv, "field 'mRangeTv'", TextView.class);
        viewRange = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. The click that
        // gets through is passed to viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.age_tv, "field 'mAgeTv' and method 'viewClick'");
        target.mAgeTv = Utils.castView(view, R.id.age_tv, "field 'mAgeTv'", TextView.class);
        viewAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.job_tv, "field 'mJobTv' and method 'viewClick'");
        target.mJobTv = Utils.castView(view, R.id.job_tv, "field 'mJobTv'", TextView.class);
        viewJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.program_tv, "field 'mProgramTv' and method 'viewClick'");
        target.mProgramTv = Utils.castView(view, R.id.program_tv, "field 'mProgramTv'", TextView.class);
        viewProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.expect_tv, "field 'mExpectTv' and method 'viewClick'");
        target.mExpectTv = Utils.castView(view, R.id.expect_tv, "field 'mExpectTv'", TextView.class);
        viewExpect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mQQEt = Utils.findRequiredViewAsType(source, R.id.qq_et, "field 'mQQEt'", EditText.class);
        target.mWxEt = Utils.findRequiredViewAsType(source, R.id.wx_et, "field 'mWxEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.height_tv, "field 'mHeightTv' and method 'viewClick'");
        target.mHeightTv = Utils.castView(view, R.id.height_tv, "field 'mHeightTv'", TextView.class);
        viewHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_tv, "field 'mWeightTv' and method 'viewClick'");
        target.mWeightTv = Utils.castView(view, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
        viewWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mPersonalEt = Utils.findRequiredViewAsType(source, R.id.personal_et, "field 'mPersonalEt'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.hide_switch, "field 'mHideSwitch' and method 'onChanged'");
        target.mHideSwitch = Utils.castView(view, R.id.hide_switch, "field 'mHideSwitch'", SwitchCompat.class);
        viewHideSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.onChanged(b);
            }
        });
        // This view gets only a click listener, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.right_text, "method 'viewClick'");
        viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditDataActivity target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer references the view tree after
        // unbind.
        target.mNicknameEt = null;
        target.mRangeTv = null;
        target.mAgeTv = null;
        target.mJobTv = null;
        target.mProgramTv = null;
        target.mExpectTv = null;
        target.mQQEt = null;
        target.mWxEt = null;
        target.mHeightTv = null;
        target.mWeightTv = null;
        target.mPersonalEt = null;
        target.mHideSwitch = null;


        // Removing each listener breaks the link from the views back to the activity whose
        // handlers they call.
        viewRange.setOnClickListener(null);
        viewRange = null;
        viewAge.setOnClickListener(null);
        viewAge = null;
        viewJob.setOnClickListener(null);
        viewJob = null;
        viewProgram.setOnClickListener(null);
        viewProgram = null;
        viewExpect.setOnClickListener(null);
        viewExpect = null;
        viewHeight.setOnClickListener(null);
        viewHeight = null;
        viewWeight.setOnClickListener(null);
        viewWeight = null;
        ((CompoundButton) viewHideSwitch).setOnCheckedChangeListener(null);
        viewHideSwitch = null;
        viewRightText.setOnClickListener(null);
        viewRightText = null;
    }
}
