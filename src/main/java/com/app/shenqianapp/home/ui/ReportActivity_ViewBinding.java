/*
 * Looks up the five view fields of ReportActivity by id and assigns them, then clears them again
 * on unbind. The one-argument constructor searches the window's decor view. Each lookup fails with
 * an error naming the field if the view is missing or has the wrong type.
 */
package com.app.shenqianapp.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopBarView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mPicList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'mPicList'", RecyclerView.class);
    target.mReportGroup = Utils.findRequiredViewAsType(source, R.id.report_group, "field 'mReportGroup'", RadioGroup.class);
    target.mExplainEt = Utils.findRequiredViewAsType(source, R.id.explain_et, "field 'mExplainEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so even a partly failed unbind counts as done.
    this.target = null;

    target.mTopView = null;
    target.mAccountTv = null;
    target.mPicList = null;
    target.mReportGroup = null;
    target.mExplainEt = null;
  }
}
