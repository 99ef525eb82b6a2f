/*
 * Runs a BaseRequest from start to finish. executeSync builds the body and can encrypt it, sends
 * it through FileConfig.sendRequest, parses the JSON reply into the request's code, message and
 * data, and passes them to the callback. executeSync refuses the main thread, while executeAsync
 * requires it and hands the request and wrapped callback to a RequestTask on TaskExecutor. Every
 * executor made by create stays in a static list. Its cancelled flag is checked before and after
 * sending.
 */
package com.geetest.sdk;

import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestExecutor {
    public static final String TAG = "O000O0OO";
    public static List<RequestExecutor> instances = new ArrayList<>();
    /**
     * Only checked between steps of executeSync, so it cannot interrupt a send already underway.
     * It does stop any later result handling and the callback.
     */
    public boolean cancelled = false;

    public static RequestExecutor create() {
        RequestExecutor executor = new RequestExecutor();
        instances.add(executor);
        return executor;
    }

    public <T> void executeSync(final BaseRequest<T> request, RequestCallback2<T> callback) {
        // Blocking network work is rejected on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }
        LogUtils.log(request.name + " REQUEST START");
        LogUtils.log(request.name + " REQUEST URL: " + request.url);
        System.currentTimeMillis();
        if (!NetworkUtils2.isNetworkAvailable(request.context)) {
            String networkLog = request.name + " " + String.format("Network Not Avaliable");
            request.setResult(-1, request.context.getString(R.string.gt3_request_net_erroe));
            // With no network the request gets code -1 and a localized message. Exceptions thrown
            // by the callback are printed, not propagated.
            if (callback != null) {
                try {
                    callback.onResult(request.code, request.message, request.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Cleared first so a reused request never keeps a body from an earlier run.
        request.body = null;
        byte[] body = null;
        try {
            JSONObject json = request.buildRequestBody();
            String requestBody = json != null ? json.toString() : null;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(request.name);
            stringBuilder.append(" request body: ");
            stringBuilder.append(requestBody);
            stringBuilder.toString();
            // If encryption throws or yields null, the plain JSON bytes are sent instead. A null
            // or empty JSON string leaves the body null.
            if (request.encrypted) {
                try {
                    body = Encryptor.encrypt(requestBody.getBytes());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LogUtils.log(e2.toString());
                    body = null;
                }
                if (body != null) {
                    request.body = body;
                } else {
                    if (!TextUtils.isEmpty(requestBody)) {
                        body = requestBody.getBytes();
                    }
                    request.body = body;
                }
            } else {
                if (!TextUtils.isEmpty(requestBody)) {
                    body = requestBody.getBytes();
                }
                request.body = body;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            body = null;
        }
        byte[] processedBody = body;
        if (this.cancelled) {
            LogUtils.log("request cancel");
            return;
        }
        String response = FileConfig.sendRequest(request.url, request.isPost(), request.getParams(), processedBody, request.name);
        LogUtils.log(request.name + "REQUEST END");
        if (this.cancelled) {
            LogUtils.log("request cancel");
            return;
        }
        // Every failure below records code -2. A reply starting with GT3_Error_Info: has that
        // prefix stripped to form the message.
        if (TextUtils.isEmpty(response)) {
            request.setResult(-2, "response null!");
            LogUtils.log(request.name + " parse error: response null!");
        } else if (response.startsWith("GT3_Error_Info: ")) {
            request.setResult(-2, response.replace("GT3_Error_Info: ", ""));
            LogUtils.log(request.name + " parse error: response null!");
        } else {
            String log = request.name + " response body: " + response;
            // Every parenthesis is removed, so ({"result":1}) becomes {"result":1}. Parentheses
            // inside string values are stripped too.
            String responseToParse = response.replace("(", "").replace(")", "");
            if (TextUtils.isEmpty(responseToParse)) {
                request.setResult(-2, "decrypt error: " + responseToParse);
            } else {
                String parsedLog = request.name + " parsed response body: " + responseToParse;
                try {
                    JSONObject data = new JSONObject(responseToParse);
                    int ret = data.o("result");
                    // parseResponse puts a message in holder.first and typed data in
                    // holder.second. Returning false records -2 with that message. Otherwise code
                    // becomes the result value.
                    ResultHolder<String, T> holder = new ResultHolder<>(null, null);
                    if (!request.parseResponse(ret, holder, data)) {
                        request.setResult(-2, (String) holder.first);
                    } else {
                        String message = (String) holder.first;
                        T obj = holder.second;
                        request.code = ret;
                        request.message = message;
                        request.data = obj;
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    request.setResult(-2, "parse json error：" + responseToParse + " Exception: " + e4.toString());
                    LogUtils.log(request.name + " parse error: " + e4.toString());
                }
            }
        }
        // Runs on the calling thread once code, message and data are final.
        if (callback != null) {
            try {
                callback.onResult(request.code, request.message, request.data);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }

    public <T> void executeAsync(BaseRequest<T> request, RequestCallback2<T> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("This thread(non_ui) forbids invoke.");
        }
        TaskExecutor.getInstance().execute(new RequestTask(this, request, CallbackWrapper.wrap(callback)));
    }
}
