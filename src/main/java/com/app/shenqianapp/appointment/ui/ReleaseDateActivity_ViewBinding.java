/*
 * Binds a ReleaseDateActivity's views and click handlers from a view tree and undoes that on
 * unbind. The constructor looks up each required id under source and stores the views into the
 * activity's fields. It also attaches a debouncing listener to six views, and all six forward to
 * the activity's single onViewClick, which must tell them apart by the clicked view. Those six
 * views are kept in this object's fields so unbind can detach their listeners; unbind then clears
 * every field it set, and may be called only once.
 */
package com.app.shenqianapp.appointment.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class ReleaseDateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to detect a second call.
     */
    private ReleaseDateActivity target;

    /**
     * Kept only so unbind can remove the click listener; program_layout and release_btn are bound
     * for clicks alone and never stored on the activity.
     */
    private View expectTvView;
    private View cityTvView;
    private View dateTvView;
    private View timeTvView;
    private View programLayoutView;
    private View releaseBtnView;

    @UiThread
    public ReleaseDateActivity_ViewBinding(ReleaseDateActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseDateActivity_ViewBinding(final ReleaseDateActivity target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException naming the field if the id is absent
        // under source, or, for the typed variants, if the view has the wrong class. A layout
        // missing one of these ids therefore fails here instead of leaving a null field on the
        // activity.
        target.mProgramTv = Utils.findRequiredViewAsType(source, R.id.program_tv, "field 'mProgramTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.expect_tv, "field 'mExpectTv' and method 'onViewClick'");
        target.mExpectTv = Utils.castView(view, R.id.expect_tv, "field 'mExpectTv'", TextView.class);
        expectTvView = view;
        // Butter Knife's debouncing listener ignores further clicks on any debounced view until
        // the main thread has processed the current one, so a quick double tap reaches onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_tv, "field 'mCityTv' and method 'onViewClick'");
        target.mCityTv = Utils.castView(view, R.id.city_tv, "field 'mCityTv'", TextView.class);
        cityTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_tv, "field 'mDateTv' and method 'onViewClick'");
        target.mDateTv = Utils.castView(view, R.id.date_tv, "field 'mDateTv'", TextView.class);
        dateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_tv, "field 'mTimeTv' and method 'onViewClick'");
        target.mTimeTv = Utils.castView(view, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        timeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mExplainEt = Utils.findRequiredViewAsType(source, R.id.explain_et, "field 'mExplainEt'", EditText.class);
        target.mPicList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'mPicList'", RecyclerView.class);
        target.mPriceTipTv = Utils.findRequiredViewAsType(source, R.id.price_tip, "field 'mPriceTipTv'", TextView.class);
        target.mHideSameSwitch = Utils.findRequiredViewAsType(source, R.id.hide_same_switch, "field 'mHideSameSwitch'", SwitchCompat.class);
        target.mCommentBanSwitch = Utils.findRequiredViewAsType(source, R.id.comment_ban_switch, "field 'mCommentBanSwitch'", SwitchCompat.class);
        // Bound for clicks only; the description string names just the method because no activity
        // field receives this view.
        view = Utils.findRequiredView(source, R.id.program_layout, "method 'onViewClick'");
        programLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.release_btn, "method 'onViewClick'");
        releaseBtnView = view;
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
        ReleaseDateActivity target = this.target;
        // A second unbind finds target already null and fails instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgramTv = null;
        target.mExpectTv = null;
        target.mCityTv = null;
        target.mDateTv = null;
        target.mTimeTv = null;
        target.mExplainEt = null;
        target.mPicList = null;
        target.mPriceTipTv = null;
        target.mHideSameSwitch = null;
        target.mCommentBanSwitch = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the released activity reachable.
        expectTvView.setOnClickListener(null);
        expectTvView = null;
        cityTvView.setOnClickListener(null);
        cityTvView = null;
        dateTvView.setOnClickListener(null);
        dateTvView = null;
        timeTvView.setOnClickListener(null);
        timeTvView = null;
        programLayoutView.setOnClickListener(null);
        programLayoutView = null;
        releaseBtnView.setOnClickListener(null);
        releaseBtnView = null;
    }
}
