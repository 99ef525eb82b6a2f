/*
 * Handler with priority 10 that sends an asynchronous GET to get.php on the configured domain. The
 * response comes back through a ResultListenerAdapter bound to this handler, and forwardResult
 * relays it to handleResponse. A failure sets status "0", stores a CaptchaError, reports
 * statistics and falls back. Success sets status "1", adjusts the button logo in mode 2 and
 * dispatches the request to the next handler.
 */
package com.geetest.sdk;

import android.content.Context;

import com.geetest.sdk.views.GT3GeetestButton;

import org.json.JSONObject;

/**
 * Handler responsible for calling the get.php endpoint.
 */
public class GetCoderHandler extends BaseChainHandler {

    public static final String TAG = "O0000oO0";

    @Override
    public void request(CaptchaConfig request) {

        Context context = request.context;
        RequestParams params = request.requestParams;
        // The adapter holds this handler, and CallbackWrapper wraps it before the executor runs
        // the request.
        ResultListenerAdapter callback = new ResultListenerAdapter(this);
        RequestExecutor executor = RequestExecutor.create();

        String lang = params.lang;
        // A null lang is sent as "", in the encoded key and in the URL alike.
        if (lang == null) {
            lang = "";
        }
        // The encoded key is appended unseparated at the very end of the URL.
        String key = ParamEncoder.encode(lang, 1);


        String latestParams = key;


        // Built in this order: domain, gt, challenge, client_type=android, lang,
        // client_type=android again, then the encoded key.
        String url = String.format("https://%s/get.php?gt=", params.domain)
                + params.gt
                + "&challenge=" + params.challenge
                + "&client_type=android&lang=" + lang + "&client_type=android" + latestParams;

        HttpRequest httpRequest = new HttpRequest(url, context);
        httpRequest.setMethod(0);
        httpRequest.tag = "GetCoder";
        // Attaches the request parameters to the HTTP request.
        httpRequest.extra = params;
        executor.executeAsync(httpRequest, CallbackWrapper.wrap(callback));
    }

    @Override
    public int getPriority() {
        // Handles any request whose level is 10 or lower.
        return 10;
    }


    public static void forwardResult(GetCoderHandler handler, int statusCode, String errorMsg, JSONObject responseData) {
        handler.handleResponse(statusCode, errorMsg, responseData);
    }

    public final void handleResponse(int statusCode, String errorMsg, JSONObject responseData) {

        // A code accepted by Encryptor.isValidCode is treated as a connection-level failure with
        // error 207. The message then gets hints for connection, timeout, SSL and DNS exceptions.
        if (Encryptor.isValidCode(statusCode)) {
            request.params.setStatus("0");
            Logger.log("get接口返回错误，错误码为：207-->" + errorMsg);
            CaptchaError error = new CaptchaError();
            error.message = errorMsg + "  {1.ConnectException 无法连接到主机 （检查网络、清空缓存）" +
                    " 2.SocketTimeOutException 请求超时（检查网络、清空缓存、待会测试）3. SSLHandshakeException " +
                    "证书异常（检查网络、清空缓存）4.UnknownHostException 域名解析异常 （dns污染，检查网络、清空缓存、联系运维）5. 其他,联系我们 }";
            error.errorCode = "207";
            // Milliseconds since the request started; a start of 1000 and a current time of 1450
            // give 450.
            error.elapsed = System.currentTimeMillis() - request.startTime;
            error.source = request.requestParams.challenge;
            request.error = error;
            // Reporting comes before fallback so the error code is in the report. With status "0",
            // the t and g promotion is skipped.
            reportStatistics(request);
            fallback(request);
        } else {
            // Any message other than exactly "OK" is a failure, and its error code is read from
            // the response's error_code field.
            if (!"OK".equals(errorMsg)) {
                request.params.setStatus("0");
                Logger.log("get接口返回错误，错误码为：" + "207" + "-->" + errorMsg);
                CaptchaError error = new CaptchaError();
                error.message = errorMsg;
                error.errorCode = responseData.s("error_code");
                error.elapsed = System.currentTimeMillis() - request.startTime;
                error.source = request.requestParams.challenge;
                request.error = error;
                reportStatistics(request);
                fallback(request);
            } else {
                // Status "1" is set before dispatching, so a later reportStatistics may promote t
                // and g.
                request.params.setStatus("1");
                if (request.mode == 2 && request.buttonListener != null) {
                    GT3GeetestButton.ButtonListenerImpl button = (GT3GeetestButton.ButtonListenerImpl) request.buttonListener;
                    // the logo is only clickable when the flag is set
                    if (DebugConfig.debug) {
                        button.this$0.islogo = true;
                        button.this$0.ivGeetestLogo.setClickable(true);
                    } else {
                        button.this$0.islogo = false;
                        button.this$0.ivGeetestLogo.setClickable(false);
                    }
                }
                // The next handler checks context and config again and applies its own priority
                // test.
                nextHandler.dispatch(request);
            }
        }
    }
}
