/*
 * Connects ChoiceUserGender's view fields and handlers to views found under a root view, and
 * undoes this in unbind. Both check boxes send checked changes to cbOnCheckedChangeListener, while
 * the avatar, the city field and the submit button send clicks through DebouncingOnClickListener
 * to submit. Each view with a listener is kept in a field so that unbind can remove the listener.
 * unbind also clears the activity's view fields and may run only once.
 */
package com.app.shenqianapp.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class ChoiceUserGender_ViewBinding implements Unbinder {
  private ChoiceUserGender target;

  private View viewManCb;

  private View viewFemaleCb;

  private View viewUserHead;

  private View viewCityTv;

  private View viewSubmitBtn;

  @UiThread
  public ChoiceUserGender_ViewBinding(ChoiceUserGender target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceUserGender_ViewBinding(final ChoiceUserGender target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView then checks that the view is a CheckBox.
    view = Utils.findRequiredView(source, R.id.man_cb, "field 'mManCb' and method 'cbOnCheckedChangeListener'");
    target.mManCb = Utils.castView(view, R.id.man_cb, "field 'mManCb'", CheckBox.class);
    viewManCb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.cbOnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_cb, "field 'mFemaleCb' and method 'cbOnCheckedChangeListener'");
    target.mFemaleCb = Utils.castView(view, R.id.female_cb, "field 'mFemaleCb'", CheckBox.class);
    viewFemaleCb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.cbOnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'submit'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", ImageView.class);
    viewUserHead = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before submit is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'mCityTv' and method 'submit'");
    target.mCityTv = Utils.castView(view, R.id.city_tv, "field 'mCityTv'", TextView.class);
    viewCityTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The submit button has no field in the activity, so this reference exists only for unbinding.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceUserGender target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and the activity must not use them again.
    target.mManCb = null;
    target.mFemaleCb = null;
    target.mUserHead = null;
    target.mCityTv = null;

    ((CompoundButton) viewManCb).setOnCheckedChangeListener(null);
    viewManCb = null;
    ((CompoundButton) viewFemaleCb).setOnCheckedChangeListener(null);
    viewFemaleCb = null;
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewCityTv.setOnClickListener(null);
    viewCityTv = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
