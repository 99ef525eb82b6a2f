// Stand-in for the Geetest captcha SDK (sensebot), whose challenge is a web page served by the
// vendor's cloud. It shows no challenge: the challenge from the app's API-1 answer comes back as
// solved, and the app's own API-2 request decides whether it passes.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GT3GeetestUtils {
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        config.getListener().onButtonClick();
    }

    public void getGeetest() {
        JSONObject api1 = config.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        if (challenge.isEmpty()) {
            config.getListener().onFailed(new GT3ErrorBean("api1", "no challenge in the API-1 answer: " + api1));
            return;
        }
        try {
            String validate = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))));
            JSONObject result = new JSONObject()
                    .put("geetest_challenge", challenge)
                    .put("geetest_validate", validate)
                    .put("geetest_seccode", validate + "|jordan");
            config.getListener().onDialogResult(result.toString());
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }

    public void destory() {
    }
}
