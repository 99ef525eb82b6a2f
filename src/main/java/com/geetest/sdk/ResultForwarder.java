package com.geetest.sdk;

import org.json.JSONObject;

/**
 * Adapter that forwards callbacks to {@link ResultDispatcher}.
 */
public class ResultForwarder implements RequestCallback2 {

    /**
     * The Result dispatcher.
     */
    public final ResultDispatcher dispatcher;

    /**
     * Instantiates a new Result forwarder.
     *
     * @param dispatcher the dispatcher
     */
    public ResultForwarder(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // data must be a JSONObject or null; any other type throws ClassCastException before the
        // dispatcher is reached.
        ResultDispatcher.onResult(dispatcher, code, message, (JSONObject) data);
    }
}
