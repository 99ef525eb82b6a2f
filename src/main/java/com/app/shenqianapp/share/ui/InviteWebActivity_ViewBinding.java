/*
 * Binds InviteWebActivity's web view and top bar from a root view onto the activity's fields, and
 * unbind nulls them once. There are no click bindings; the top bar's back action is set up by the
 * activity itself. Both lookups are required and check type, so a wrong layout fails at bind time.
 */
package com.app.shenqianapp.share.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;
import com.app.shenqianapp.widget.TopBarView;

public class InviteWebActivity_ViewBinding implements Unbinder {
    private InviteWebActivity target;

    @UiThread
    public InviteWebActivity_ViewBinding(InviteWebActivity target) {
        // Searches the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteWebActivity_ViewBinding(InviteWebActivity target, View source) {
        this.target = target;

        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteWebActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.web_view = null;
        target.top_view = null;
    }
}
