/*
 * Binds FriendActivity's list, back icon and three count labels from a root view, and routes icon
 * taps to onViewClick with the tapped view. The icon is looked up once and used both as a field
 * and as a click source. unbind nulls every field and the listener, and a second call throws.
 * Required lookups fail at bind time if the layout lacks an id or has a view of the wrong type.
 */
package com.app.shenqianapp.share.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shenqianapp.R;

public class FriendActivity_ViewBinding implements Unbinder {
    private FriendActivity target;

    private View viewLeftIcon;

    @UiThread
    public FriendActivity_ViewBinding(FriendActivity target) {
        // The decor view serves as the root, so the activity's content must be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendActivity_ViewBinding(final FriendActivity target, View source) {
        this.target = target;

        View view;
        target.mFriendList = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'mFriendList'", RecyclerView.class);
        // One lookup serves both the field and the click method, so the description names both in
        // any missing-view error.
        view = Utils.findRequiredView(source, R.id.left_icon, "field 'mLeftIcon' and method 'onViewClick'");
        // castView throws if the view with this id is not an ImageView.
        target.mLeftIcon = Utils.castView(view, R.id.left_icon, "field 'mLeftIcon'", ImageView.class);
        viewLeftIcon = view;
        // The debouncing listener lets only one of several rapid taps reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mFriendTv = Utils.findRequiredViewAsType(source, R.id.friend_tv, "field 'mFriendTv'", TextView.class);
        target.mAuthTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'mAuthTv'", TextView.class);
        target.mVipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'mVipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendActivity target = this.target;
        if (target == null) {
            // The target is cleared below, so a repeat unbind lands here and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFriendList = null;
        target.mLeftIcon = null;
        target.mFriendTv = null;
        target.mAuthTv = null;
        target.mVipTv = null;

        // Removes the listener so the icon no longer holds the activity through the anonymous
        // class.
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
    }
}
