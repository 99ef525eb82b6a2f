/*
 * Looks up the five privacy controls by id and assigns them to PrivacySettingsActivity's fields.
 * findRequiredViewAsType fails if a view is missing or has a different type. unbind nulls every
 * bound field and drops its target, so calling it a second time throws IllegalStateException.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class PrivacySettingsActivity_ViewBinding implements Unbinder {
  private PrivacySettingsActivity target;

  @UiThread
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message string, so a failed lookup identifies which field
    // could not be bound.
    target.person_group = Utils.findRequiredViewAsType(source, R.id.person_group, "field 'person_group'", RadioGroup.class);
    target.cloaking_switch = Utils.findRequiredViewAsType(source, R.id.cloaking_switch, "field 'cloaking_switch'", SwitchCompat.class);
    target.distance_switch = Utils.findRequiredViewAsType(source, R.id.distance_switch, "field 'distance_switch'", SwitchCompat.class);
    target.account_switch = Utils.findRequiredViewAsType(source, R.id.account_switch, "field 'account_switch'", SwitchCompat.class);
    target.pay_radio = Utils.findRequiredViewAsType(source, R.id.pay_radio, "field 'pay_radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_group = null;
    target.cloaking_switch = null;
    target.distance_switch = null;
    target.account_switch = null;
    target.pay_radio = null;
  }
}
