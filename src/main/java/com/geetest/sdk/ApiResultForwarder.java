package com.geetest.sdk;

import org.json.JSONObject;

/**
 * Adapter that forwards callbacks to {@link ApiResultDispatcher}.
 */
public class ApiResultForwarder implements RequestCallback2 {

    /**
     * The Api result dispatcher.
     */
    public final ApiResultDispatcher dispatcher;

    /**
     * Instantiates a new Api result forwarder.
     *
     * @param dispatcher the dispatcher
     */
    public ApiResultForwarder(ApiResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // data must be a JSONObject or null; any other type throws ClassCastException before
        // ApiResultDispatcher is reached.
        ApiResultDispatcher.onResult(dispatcher, code, message, (JSONObject) data);
    }
}
