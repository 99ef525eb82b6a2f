/*
 * Binds and unbinds MyVideoPlayer's five view fields. The constructor looks up each id in a source
 * view and casts it to the field's type, and unbind sets the fields back to null.
 */
package com.app.shenqianapp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class MyVideoPlayer_ViewBinding implements Unbinder {
  private MyVideoPlayer target;

  @UiThread
  public MyVideoPlayer_ViewBinding(MyVideoPlayer target) {
    this(target, target);
  }

  @UiThread
  public MyVideoPlayer_ViewBinding(MyVideoPlayer target, View source) {
    this.target = target;

    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullscreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of running again on a
    // player that was already released.
    MyVideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.current = null;
    target.progress = null;
    target.total = null;
    target.fullscreen = null;
  }
}
