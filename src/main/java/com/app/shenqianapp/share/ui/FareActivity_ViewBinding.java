/*
 * Binds FareActivity's views. The constructor looks up the two text views and the button in a root
 * view, stores the text views on the activity, and routes button clicks to viewClick. unbind
 * undoes this once. All lookups are required, so a layout missing any of these ids fails when
 * binding rather than later.
 */
package com.app.shenqianapp.share.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class FareActivity_ViewBinding implements Unbinder {
    private FareActivity target;

    private View viewFareBtn;

    @UiThread
    public FareActivity_ViewBinding(FareActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FareActivity_ViewBinding(final FareActivity target, View source) {
        this.target = target;

        View view;
        target.fare1 = Utils.findRequiredViewAsType(source, R.id.fare_doc1, "field 'fare1'", TextView.class);
        target.fare2 = Utils.findRequiredViewAsType(source, R.id.fare_doc2, "field 'fare2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fare_btn, "method 'viewClick'");
        viewFareBtn = view;
        // ButterKnife's debouncing listener drops further taps until the current one has been
        // handled, so a double tap calls viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FareActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fare1 = null;
        target.fare2 = null;

        // Clearing the listener drops the anonymous class's reference to the activity held by the
        // button.
        viewFareBtn.setOnClickListener(null);
        viewFareBtn = null;
    }
}
