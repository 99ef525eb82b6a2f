/*
 * Binds ReadBurnFragment's six views from a given root and sets a debounced click listener on the
 * upgrade view that calls onUplevelClick. The upgrade view is kept in uplevelView so that unbind
 * can remove the listener after nulling the fields. unbind also drops the target, so calling it
 * twice throws IllegalStateException.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.luck.picture.lib.photoview.PhotoView;

public class ReadBurnFragment_ViewBinding implements Unbinder {
  private ReadBurnFragment target;

  private View uplevelView;

  @UiThread
  public ReadBurnFragment_ViewBinding(final ReadBurnFragment target, View source) {
    this.target = target;

    View view;
    target.mBurnTitle = Utils.findRequiredViewAsType(source, R.id.burn_tv, "field 'mBurnTitle'", TextView.class);
    target.mBurnTip = Utils.findRequiredViewAsType(source, R.id.burn_tip, "field 'mBurnTip'", TextView.class);
    // A plain findRequiredView is used here because the same view is needed both for the mUplevel
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.uplevel, "field 'mUplevel' and method 'onUplevelClick'");
    target.mUplevel = Utils.castView(view, R.id.uplevel, "field 'mUplevel'", TextView.class);
    uplevelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onUplevelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUplevelClick();
      }
    });
    target.mBurnIv = Utils.findRequiredViewAsType(source, R.id.burn_iv, "field 'mBurnIv'", PhotoView.class);
    target.mCountdownTv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field 'mCountdownTv'", TextView.class);
    target.mBurnLayout = Utils.findRequiredViewAsType(source, R.id.burn_layout, "field 'mBurnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadBurnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBurnTitle = null;
    target.mBurnTip = null;
    target.mUplevel = null;
    target.mBurnIv = null;
    target.mCountdownTv = null;
    target.mBurnLayout = null;

    // Removing the listener means the view no longer holds the anonymous listener that references
    // the fragment.
    uplevelView.setOnClickListener(null);
    uplevelView = null;
  }
}
