/*
 * Holds one HTTP request and its outcome. Subclasses supply the method, query parameters, an
 * optional JSON body and the response parsing. RequestExecutor then fills body, code, message and
 * data. The context is used to resolve localized error messages.
 */
package com.geetest.sdk;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest<T> {
    public static final String TAG = "O000O00o";
    public int code;
    public String message;
    public T data;
    public byte[] body;
    public String name;
    public boolean encrypted = false;
    public String url;
    public Context context;

    public BaseRequest(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    /**
     * Accepts only 0, 1 or 2; any other value aborts with a RuntimeException.
     */
    public final void checkType(int et) {
        if (et != 0 && et != 1 && et != 2) {
            throw new RuntimeException("unknown et.");
        }
    }

    public final void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final String getAbsentError(String msg) {
        LogUtils.log(this.name + " " + String.format("%s %s", "absent", msg));
        return this.context.getString(R.string.gt3_request_data_error);
    }

    /**
     * A null body here makes the executor send no body.
     */
    public JSONObject buildRequestBody() {
        return null;
    }

    public abstract boolean parseResponse(int i, ResultHolder<String, T> resultHolder, JSONObject json);

    public abstract boolean isPost();

    public abstract Map<String, String> getParams();
}
