/*
 * Connects an AppointmentFragment to the views under a given root view, and sends clicks on its
 * three filter containers to the fragment's viewClick. The constructor fills the fragment's fields
 * and keeps its own references to the clickable views. unbind reverses both, so it belongs after
 * construction and must be called once before the views are discarded.
 */
package com.app.shenqianapp.appointment.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class AppointmentFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the binding as cleared, and a second unbind call
   * checks for that.
   */
  private AppointmentFragment target;

  private View filterTimeView;

  private View filterSexView;

  private View filterSiteView;

  @UiThread
  public AppointmentFragment_ViewBinding(final AppointmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root view or the view is of
    // another class. The quoted text names the field in that error message.
    target.mAppointmentList = Utils.findRequiredViewAsType(source, R.id.appointment_list, "field 'mAppointmentList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopBarView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mSiteTv = Utils.findRequiredViewAsType(source, R.id.site_tv, "field 'mSiteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_time, "method 'viewClick'");
    filterTimeView = view;
    // The debouncing listener passes a tap on to doClick but drops the repeats of a quick burst,
    // so viewClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_sex, "method 'viewClick'");
    filterSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_site, "method 'viewClick'");
    filterSiteView = view;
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
    AppointmentFragment target = this.target;
    // A second unbind throws here rather than nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppointmentList = null;
    target.mRefreshLayout = null;
    target.mTopView = null;
    target.mTimeTv = null;
    target.mSexTv = null;
    target.mSiteTv = null;

    // Each listener is cleared before its view reference is dropped, because the anonymous
    // listeners capture the fragment.
    filterTimeView.setOnClickListener(null);
    filterTimeView = null;
    filterSexView.setOnClickListener(null);
    filterSexView = null;
    filterSiteView.setOnClickListener(null);
    filterSiteView = null;
  }
}
