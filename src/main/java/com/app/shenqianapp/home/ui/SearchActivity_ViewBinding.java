/*
 * Looks up the three view fields of SearchActivity and sends taps on the back button to backClick.
 * Unbind clears those fields and takes the click listener off the back view.
 */
package com.app.shenqianapp.home.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEditText'", EditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SwipeRefreshLayout.class);
    // The description names the method so a missing view produces a clear error.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'backClick'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before calling backClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeat unbind hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;
    target.mRefresh = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
