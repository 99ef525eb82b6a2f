/*
 * Binds UserDetailActivity's views and clicks with ButterKnife. The constructor finds each view by
 * id, stores it in the activity's fields, and attaches debounced listeners that all call
 * target.viewClick. The eight clickable views are also kept in this binder so unbind can detach
 * their listeners. unbind clears every field and listener and may run only once per binder.
 */
package com.app.shenqianapp.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.MyRecyclerView;
import com.app.shenqianapp.widget.TopBarView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binder that has already been cleared.
   */
  private UserDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; the other seven view fields serve the same
   * purpose.
   */
  private View headView;

  private View wxView;

  private View qqView;

  private View socialAccountView;

  private View lockBtnView;

  private View chatView;

  private View estimateView;

  private View lickLayoutView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopBarView.class);
    View view;
    // This view is both a field and a click source, so it is found once, cast into the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'mUserHead' and method 'viewClick'");
    target.mUserHead = Utils.castView(view, R.id.head_iv, "field 'mUserHead'", ImageView.class);
    headView = view;
    // The debouncing listener filters rapid repeated taps before doClick runs; every clickable
    // view shares viewClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mLocal = Utils.findRequiredViewAsType(source, R.id.local, "field 'mLocal'", TextView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.online, "field 'mOnline'", TextView.class);
    target.mAlbum = Utils.findRequiredViewAsType(source, R.id.album, "field 'mAlbum'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", TextView.class);
    target.mAlbumsTitle = Utils.findRequiredViewAsType(source, R.id.albums_title, "field 'mAlbumsTitle'", TextView.class);
    target.mAlbumsList = Utils.findRequiredViewAsType(source, R.id.albums_list, "field 'mAlbumsList'", MyRecyclerView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'mHeightTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mRangeTv = Utils.findRequiredViewAsType(source, R.id.range_tv, "field 'mRangeTv'", TextView.class);
    target.mProgramTv = Utils.findRequiredViewAsType(source, R.id.program_tv, "field 'mProgramTv'", TextView.class);
    target.mExpectTv = Utils.findRequiredViewAsType(source, R.id.expect_tv, "field 'mExpectTv'", TextView.class);
    // wx_tv and qq_tv follow the same find, cast, store and listen steps as the head image.
    view = Utils.findRequiredView(source, R.id.wx_tv, "field 'mWxTv' and method 'viewClick'");
    target.mWxTv = Utils.castView(view, R.id.wx_tv, "field 'mWxTv'", TextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_tv, "field 'mQqTv' and method 'viewClick'");
    target.mQqTv = Utils.castView(view, R.id.qq_tv, "field 'mQqTv'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mPersonalTv = Utils.findRequiredViewAsType(source, R.id.personal_tv, "field 'mPersonalTv'", TextView.class);
    target.mSocialTv = Utils.findRequiredViewAsType(source, R.id.social_tv, "field 'mSocialTv'", TextView.class);
    // social_account is bound as a LinearLayout field and also sends its clicks to viewClick.
    view = Utils.findRequiredView(source, R.id.social_account, "field 'mSocialLayout' and method 'viewClick'");
    target.mSocialLayout = Utils.castView(view, R.id.social_account, "field 'mSocialLayout'", LinearLayout.class);
    socialAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mLikeCb = Utils.findRequiredViewAsType(source, R.id.like_cb, "field 'mLikeCb'", CheckBox.class);
    target.mLockTv = Utils.findRequiredViewAsType(source, R.id.lock_text, "field 'mLockTv'", TextView.class);
    // lock_btn must be a Button; it is both stored and made clickable.
    view = Utils.findRequiredView(source, R.id.lock_btn, "field 'lockBtn' and method 'viewClick'");
    target.lockBtn = Utils.castView(view, R.id.lock_btn, "field 'lockBtn'", Button.class);
    lockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mLockLayout = Utils.findRequiredViewAsType(source, R.id.lock_layout, "field 'mLockLayout'", ConstraintLayout.class);
    // chat, estimate and lick_layout have no field in the activity; they are found only to attach
    // viewClick and are held here for unbind.
    view = Utils.findRequiredView(source, R.id.chat, "method 'viewClick'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.estimate, "method 'viewClick'");
    estimateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lick_layout, "method 'viewClick'");
    lickLayoutView = view;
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
    UserDetailActivity target = this.target;
    // A second unbind fails here and does not touch the fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binder counts as cleared even if a later step
    // throws.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mTopView = null;
    target.mUserHead = null;
    target.mCity = null;
    target.mAge = null;
    target.mJob = null;
    target.mLocal = null;
    target.mOnline = null;
    target.mAlbum = null;
    target.mCheck = null;
    target.mAlbumsTitle = null;
    target.mAlbumsList = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mRangeTv = null;
    target.mProgramTv = null;
    target.mExpectTv = null;
    target.mWxTv = null;
    target.mQqTv = null;
    target.mPersonalTv = null;
    target.mSocialTv = null;
    target.mSocialLayout = null;
    target.mLikeCb = null;
    target.mLockTv = null;
    target.lockBtn = null;
    target.mLockLayout = null;

    // Removing each listener drops the anonymous listener's hold on target before the view
    // reference itself is cleared.
    headView.setOnClickListener(null);
    headView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    socialAccountView.setOnClickListener(null);
    socialAccountView = null;
    lockBtnView.setOnClickListener(null);
    lockBtnView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    estimateView.setOnClickListener(null);
    estimateView = null;
    lickLayoutView.setOnClickListener(null);
    lickLayoutView = null;
  }
}
