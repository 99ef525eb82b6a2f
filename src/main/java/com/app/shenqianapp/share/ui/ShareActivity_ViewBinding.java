/*
 * ButterKnife-style binder that assigns ShareActivity's two TextView fields and sends clicks on
 * share_img to viewClick through a debouncing listener. unbind reverses all of it and may be
 * called only once.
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

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View shareImgView;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        target.awards_doc1 = Utils.findRequiredViewAsType(source, R.id.awards_doc1, "field 'awards_doc1'", TextView.class);
        target.awards_doc2 = Utils.findRequiredViewAsType(source, R.id.awards_doc2, "field 'awards_doc2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_img, "method 'viewClick'");
        // The view is kept so unbind can detach its listener.
        shareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.awards_doc1 = null;
        target.awards_doc2 = null;

        shareImgView.setOnClickListener(null);
        shareImgView = null;

    }
}
