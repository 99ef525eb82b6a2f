/*
 * Binds FeedBackActivity's two text fields from a view tree and routes publish-button clicks to
 * viewClick through a DebouncingOnClickListener. unbind clears the fields and the listener and may
 * run only once.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewFeedbackPublishBtn;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.feedback_content_et = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedback_content_et'", EditText.class);
    target.feedback_contact_details_et = Utils.findRequiredViewAsType(source, R.id.feedback_contact_details_et, "field 'feedback_contact_details_et'", EditText.class);
    // The button has no field in the activity, so the view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.feedback_publish_btn, "method 'viewClick'");
    viewFeedbackPublishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_content_et = null;
    target.feedback_contact_details_et = null;

    viewFeedbackPublishBtn.setOnClickListener(null);
    viewFeedbackPublishBtn = null;
  }
}
