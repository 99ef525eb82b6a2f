package com.geetest.sdk;

import org.json.h;

public class ResultListenerAdapter implements RequestCallback2 {

    public final GetCoderHandler dispatcher;

    public ResultListenerAdapter(GetCoderHandler dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(int code, String result, Object data) {
        h object = (h) data;
        GetCoderHandler.forwardResult(dispatcher, code, result, object);
    }


}
