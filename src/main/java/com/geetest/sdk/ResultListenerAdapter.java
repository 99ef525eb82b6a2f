/*
 * Adapts a RequestCallback2 result to the handler by casting data to JSONObject and passing it
 * with the code and result to forwardResult.
 */
package com.geetest.sdk;

import org.json.JSONObject;

public class ResultListenerAdapter implements RequestCallback2 {

    public final GetCoderHandler dispatcher;

    public ResultListenerAdapter(GetCoderHandler dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(int code, String result, Object data) {
        // A non-JSONObject value throws ClassCastException here, and null passes through.
        JSONObject object = (JSONObject) data;
        GetCoderHandler.forwardResult(dispatcher, code, result, object);
    }


}
