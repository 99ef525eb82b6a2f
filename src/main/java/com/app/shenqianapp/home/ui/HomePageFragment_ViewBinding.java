/*
 * Binds the two views HomePageFragment marks with @BindView: the constructor finds each id under
 * the given root view and assigns the field, and unbind clears them again.
 */
package com.app.shenqianapp.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment fragment;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mUserList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'mUserList'", RecyclerView.class);
    fragment.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment fragment = this.fragment;
    // A second unbind throws because the first one clears the fragment reference; the fields are
    // nulled so the fragment keeps no views afterwards.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mUserList = null;
    fragment.mRefresh = null;
  }
}
