/*
 * Binds MyLikeActivity's mListView to the R.id.list view, searching either the activity's decor
 * view or a given root, and clears the field on unbind.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class MyLikeActivity_ViewBinding implements Unbinder {
  private MyLikeActivity target;

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
