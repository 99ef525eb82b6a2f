// Stand-in for the Geetest captcha SDK's listener (see GT3GeetestUtils).
package com.geetest.sdk;

public abstract class GT3Listener {
    public abstract void onDialogReady(String duration);

    /** The solved challenge as a JSON string, for the app's own API-2 check. */
    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onSuccess(String result);

    public abstract void onClosed(int num);

    public abstract void onFailed(GT3ErrorBean error);

    /** The custom flow has started: the app fetches API-1 and hands it over with getGeetest(). */
    public abstract void onButtonClick();
}
