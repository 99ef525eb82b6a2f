/*
 * Keeps navigation inside the activity's web view. Any URL containing "scheme" is swallowed, and
 * any other URL is loaded in the same view, so no link opens outside the app.
 */
package com.app.shenqianapp.share.ui;

import android.webkit.WebView;

class UrlOverrideWebViewClient extends InviteWebActivity.PageWebViewClient {

    final InviteWebActivity activity;

    UrlOverrideWebViewClient(InviteWebActivity activity) {
        // PageWebViewClient is an inner class, so its constructor needs an enclosing
        // InviteWebActivity, given here by the qualified super call.
        activity.super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("scheme")) {
            return true;
        }
        view.loadUrl(url);
        // Returns true after loading the URL itself, so the WebView does not also handle the same
        // navigation.
        return true;
    }

}
