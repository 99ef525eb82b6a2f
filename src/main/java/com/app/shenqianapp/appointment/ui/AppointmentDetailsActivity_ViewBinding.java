/*
 * Binds an AppointmentDetailsActivity's views to its fields and forwards clicks on five of them to
 * the activity's viewClick. The two-argument constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it on the activity. For head_iv, praise, comment,
 * join and end_join it also attaches a debouncing click listener and keeps the view in a private
 * field. unbind undoes all of this and may run only once.
 */
package com.app.shenqianapp.appointment.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class AppointmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a second unbind call is detected.
   */
  private AppointmentDetailsActivity activity;

  /**
   * The clickable views are kept here as well as on the activity because unbind nulls the activity
   * fields before it removes the listeners.
   */
  private View headIvView;

  private View praiseView;

  private View commentView;

  private View joinView;

  private View endJoinView;

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity activity) {
    // The window's decor view is the root, so any id in the activity's content can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    AppointmentDetailsActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the other steps makes a repeated unbind throw at the check above rather
    // than reach the null views below.
    this.activity = null;

    target.head_iv = null;
    target.sex_icon = null;
    target.user_name = null;
    target.release_time = null;
    target.place = null;
    target.time = null;
    target.like = null;
    target.more = null;
    target.praise = null;
    target.comment = null;
    target.join = null;
    target.end_join = null;
    target.praiseList = null;
    target.joinList = null;
    target.commentList = null;
    target.picList = null;

    // Listeners are removed through the kept references, since the matching activity fields were
    // already set to null above.
    headIvView.setOnClickListener(null);
    headIvView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    endJoinView.setOnClickListener(null);
    endJoinView = null;
  }

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView fails with an error that names this description string when the id is
    // absent from the layout, so a missing view stops binding at once.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'head_iv' and method 'viewClick'");
    activity.head_iv = Utils.castView(view, R.id.head_iv, "field 'head_iv'", ImageView.class);
    headIvView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one before it
    // forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.viewClick(v);
      }
    });
    activity.sex_icon = Utils.findRequiredViewAsType(source, R.id.sex_icon, "field 'sex_icon'", ImageView.class);
    activity.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    activity.release_time = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'release_time'", TextView.class);
    activity.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    activity.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    activity.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    activity.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    // praise, comment and join are cast to CheckBox, while end_join below is cast to TextView.
    view = Utils.findRequiredView(source, R.id.praise, "field 'praise' and method 'viewClick'");
    activity.praise = Utils.castView(view, R.id.praise, "field 'praise'", CheckBox.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'viewClick'");
    activity.comment = Utils.castView(view, R.id.comment, "field 'comment'", CheckBox.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'viewClick'");
    activity.join = Utils.castView(view, R.id.join, "field 'join'", CheckBox.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_join, "field 'end_join' and method 'viewClick'");
    activity.end_join = Utils.castView(view, R.id.end_join, "field 'end_join'", TextView.class);
    endJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.viewClick(v);
      }
    });
    activity.praiseList = Utils.findRequiredViewAsType(source, R.id.praise_list, "field 'praiseList'", RecyclerView.class);
    // The layout id apply_list is bound to the field joinList.
    activity.joinList = Utils.findRequiredViewAsType(source, R.id.apply_list, "field 'joinList'", RecyclerView.class);
    activity.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    activity.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", RecyclerView.class);
  }
}
