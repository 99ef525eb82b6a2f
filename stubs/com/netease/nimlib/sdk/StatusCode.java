// Stand-in for the NetEase IM SDK's login status.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, PWD_ERROR;

    /** True for a status the client does not leave by itself: the stored login is no good. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
