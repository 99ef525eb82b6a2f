/*
 * Routes a CaptchaConfig along a linked chain of handlers. dispatch checks that the request
 * carries a context and a config, then runs request here when getPriority is at least
 * request.level, otherwise passes it to nextHandler, and falls back when no handler is left.
 * dispatch stores the request, context and config in fields that reportStatistics and subclasses
 * read later. reportStatistics builds a JSON summary from static CaptchaParams fields and any
 * request error, then sends it to Encryptor.report and to the configured listener.
 */
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base handler that implements the response-chain pattern.
 */
public abstract class BaseChainHandler implements RequestHandler {

    /**
     * The Context.
     */
    public Context context;
    /**
     * The Config.
     */
    public GT3ConfigBean config;
    /**
     * The Next handler.
     */
    public BaseChainHandler nextHandler;

    public static final String TAG = "O0000o0o";
    /**
     * The Request.
     */
    public CaptchaConfig request;

    /**
     * Each handler decides alone, so the request goes to the first handler down the chain whose
     * priority reaches its level.
     */
    public void dispatch(CaptchaConfig request) {
        boolean isState = true;

        if (request != null) {
            // Stored before validation so that fallback and later response handling see the same
            // request.
            this.request = request;
            this.context = request.context;

            // the config is only taken over when a context is present
            if (context == null || (config = request.config) == null) {
                isState =  false;
            }

        } else {
            isState = false;
        }

        // Fallback ends dispatch: the request is neither handled here nor passed down the chain.
        if (!isState){
            fallback(request);
            return;
        }

        // With a priority of 10, a level of 5 or 10 is handled here, while a level of 20 is passed
        // on.
        if (getPriority() >= request.level) {
            request(request);
        } else {
            if (nextHandler != null) {
                nextHandler.dispatch(request);
            } else {
                fallback(request);
            }
        }
    }

    /**
     * Reports the collected statistics and passes them to the configured listener.
     *
     * @param request the request
     */
    public void reportStatistics(CaptchaConfig request) {
        // Mutates static CaptchaParams fields before reading them, so the changes stay visible to
        // later reports.
        CaptchaParams params = request.params;
        JSONObject jsonObject = new JSONObject();
        try {
            // Only when status is "1" and t and g are both "0" are both promoted to "1"; any other
            // mix is left unchanged.
            if ("1".equals(params.getStatus())) {
                if ("0".equals(CaptchaParams.t) && "0".equals(CaptchaParams.g)) {
                    CaptchaParams.g = "1";
                    CaptchaParams.t = "1";
                }
            }

            if ("success".equals(CaptchaParams.re)) {
                CaptchaParams.r = "1";
            }

            // gt, challenge and success are added only when a1 is not "0".
            if (!"0".equals(CaptchaParams.a1)) {
                jsonObject.c("gt", CaptchaParams.gt);
                jsonObject.c("challenge", CaptchaParams.challenge);
                jsonObject.c("success", CaptchaParams.success);
            }

            jsonObject.c("a1", CaptchaParams.a1);
            // Each later field goes in only if every earlier one in the t, g, a, r chain is not
            // "0", and nothing from the chain goes in when success is "false".
            if (!"0".equals(CaptchaParams.a1) && !"false".equals(CaptchaParams.success)) {
                jsonObject.c("t", CaptchaParams.t);
                if (!"0".equals(CaptchaParams.t)) {
                    jsonObject.c("g", CaptchaParams.g);
                    if (!"0".equals(CaptchaParams.g)) {
                        jsonObject.c("a", CaptchaParams.a);
                        if (!"0".equals(CaptchaParams.a)) {
                            jsonObject.c("r", CaptchaParams.r);
                            if (!"0".equals(CaptchaParams.r)) {
                                jsonObject.c("re", CaptchaParams.re);
                            }
                        }
                    }
                }
            }

            if (request.error != null) {
                jsonObject.c("error", request.error.errorCode);
            }

            // If a JSONException is thrown, this call is skipped, but the listener below still
            // receives whatever was built.
            Encryptor.report(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (config != null && config.getListener() != null) {
            config.getListener().onStatistics(jsonObject.toString());
        }
    }

    /**
     * Fallback.
     *
     * @param request the request
     */
    public void fallback(CaptchaConfig request) {
        // request.error must already be set; its code is what tells the flow which error to
        // handle.
        CaptchaFlow flow = request.flow;
        Logger.log(request.error.toString());
        flow.handleError(request.error.getCode());
    }
}
