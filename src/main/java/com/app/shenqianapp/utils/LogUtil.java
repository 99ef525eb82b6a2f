/*
 * Static logging switches: a level threshold and a tag, set through configure and read by the
 * stack-trace methods. logLevel starts at LEVEL_NONE, so nothing passes the threshold until
 * configure lowers it. The verbose to error methods have empty bodies and act the same at any
 * level.
 */
package com.app.shenqianapp.utils;

import android.util.Log;

public class LogUtil {

    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_NONE = 6;

    public static int logLevel = LEVEL_NONE;
    public static String logTag = "LogUtil_TAG";

    public static void configure(int level, String tag) {
        logLevel = level;
        logTag = tag;
    }

    public static void verbose(String msg) {
    }

    public static void debug(String msg) {
    }

    public static void info(String msg) {
    }

    public static void warn(String msg) {
    }

    public static void error(String msg) {
    }

    public static void verbose(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

    public static void logStackTrace(Throwable t) {
        // Levels rise from VERBOSE 1 to NONE 6. Any level from 1 to 5 passes this check; 6 does
        // not.
        if (logLevel <= LEVEL_ERROR) {
            Log.getStackTraceString(t);
        }
    }

    public static void logStackTrace(String tag, Throwable t) {
        if (logLevel <= LEVEL_ERROR) {
            Log.getStackTraceString(t);
        }
    }
}
