/*
 * Back action for the web screen's top bar: it steps back through the web view's history and only
 * closes the activity when there is nothing to go back to.
 */
package com.app.shenqianapp.share.ui;

import android.view.View;

import com.app.shenqianapp.widget.TopBarView;

class LeftBackClick implements TopBarView.OnLeftIconClickListener {

    final InviteWebActivity activity;

    LeftBackClick(InviteWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.web_view.canGoBack()) {
            activity.web_view.goBack();
        } else {
            activity.finish();
        }
    }

}
