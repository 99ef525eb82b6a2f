/*
 * Integer result codes shared by callers: success 1, failure -1, none 0.
 */
package com.app.shenqianapp.utils;

public class ResultCode {


    public static final int CODE_NONE = 0;
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILURE = -1;
}
