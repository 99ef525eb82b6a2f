/*
 * Binds MainActivity's tab layout from R.id.home_tab and clears it on unbind. The one-argument
 * constructor searches the window's decor view. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.app.shenqianapp.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.HomeTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mTabLayout'", HomeTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabLayout = null;
    }
}
