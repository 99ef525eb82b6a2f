/*
 * Looks up EditPicActivity's top bar, checkbox and pager in a view tree and stores them in its
 * fields. Check changes are sent to burnCheck, and pager clicks go to onClick through a
 * DebouncingOnClickListener. unbind undoes this: it clears the three fields and removes both
 * listeners, and may run only once.
 */
package com.app.shenqianapp.mine.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class EditPicActivity_ViewBinding implements Unbinder {
  private EditPicActivity target;

  private View viewBurnCheck;

  private View viewPicViewpager;

  @UiThread
  public EditPicActivity_ViewBinding(EditPicActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPicActivity_ViewBinding(final EditPicActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopBarView.class);
    // findRequiredView throws if the id is absent; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.burn_check, "field 'mBurnCheck' and method 'burnCheck'");
    target.mBurnCheck = Utils.castView(view, R.id.burn_check, "field 'mBurnCheck'", CheckBox.class);
    viewBurnCheck = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.burnCheck(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_viewpager, "field 'viewPager' and method 'onClick'");
    target.viewPager = Utils.castView(view, R.id.pic_viewpager, "field 'viewPager'", ViewPager.class);
    viewPicViewpager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPicActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mBurnCheck = null;
    target.viewPager = null;

    ((CompoundButton) viewBurnCheck).setOnCheckedChangeListener(null);
    // Listeners are removed so late events can't reach an activity whose view fields are now null.
    viewBurnCheck = null;
    viewPicViewpager.setOnClickListener(null);
    viewPicViewpager = null;
  }
}
