/*
 * Binds HistoricalVisitorsActivity's RecyclerView and top bar from a view tree and clears them in
 * unbind; no listeners are set here, so unbind only nulls the two fields.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class HistoricalVisitorsActivity_ViewBinding implements Unbinder {
  private HistoricalVisitorsActivity target;

  @UiThread
  public HistoricalVisitorsActivity_ViewBinding(HistoricalVisitorsActivity target) {
    // Uses the window's decor view as root, so both required views are found anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalVisitorsActivity_ViewBinding(HistoricalVisitorsActivity target, View source) {
    this.target = target;

    target.mHistoricalList = Utils.findRequiredViewAsType(source, R.id.blacklist_rv, "field 'mHistoricalList'", RecyclerView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalVisitorsActivity target = this.target;
    // A second unbind throws instead of clearing an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoricalList = null;
    target.topBarView = null;
  }
}
