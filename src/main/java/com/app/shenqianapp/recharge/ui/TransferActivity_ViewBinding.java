/*
 * Connects TransferActivity to its layout. The constructor finds each required view by id and
 * stores the amount field, avatar, name and container in the activity's fields. It also attaches
 * debounced click listeners that call viewClick on the container, the transfer button and the back
 * icon. unbind undoes this by clearing those fields and listeners, and it may run only once.
 */
package com.app.shenqianapp.recharge.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.kyeboard.CustomerEditText;

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private TransferActivity target;

  /**
   * Clicked views are kept here only so that unbind can detach their listeners.
   */
  private View viewTransferContainer;

  private View viewBackIcon;

  private View viewTransferBtn;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Uses the window's decor view as the root of the view search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.mSumEt = Utils.findRequiredViewAsType(source, R.id.sum_input, "field 'mSumEt'", CustomerEditText.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    // The container is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.transfer_container, "field 'transfer_container' and method 'viewClick'");
    target.transfer_container = Utils.castView(view, R.id.transfer_container, "field 'transfer_container'", ConstraintLayout.class);
    viewTransferContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The transfer button and back icon are not stored on the activity; they only get listeners.
    view = Utils.findRequiredView(source, R.id.transfer_btn, "method 'viewClick'");
    viewTransferBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'viewClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSumEt = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.transfer_container = null;

    // Removing the listeners stops these views from calling into the released activity.
    viewTransferContainer.setOnClickListener(null);
    viewTransferContainer = null;
    viewTransferBtn.setOnClickListener(null);
    viewTransferBtn = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
  }
}
