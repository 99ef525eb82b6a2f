package com.app.shenqianapp;

public final class BuildInfo {
    /**
     * Release build: debug is false and versionName 1.2.8 pairs with versionCode 28.
     */
    public static final String buildType = "release";
    public static final int versionCode = 28;
    public static final String versionName = "1.2.8";
    public static final String applicationId = "com.app.shenqianapp";
    public static final String flavor = "";
    public static final boolean enabled = true;

    public static final boolean debug = false;
}
