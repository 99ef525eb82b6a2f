/*
 * Three blocking HTTP helpers that return the response body as a string, or null when the request
 * fails with an I/O error. postJson and fetchText go through one shared OkHttpClient.
 * fetchRawContent uses HttpURLConnection with its own timeouts and accepts only status 200. Each
 * call runs synchronously on the calling thread, so callers must stay off the Android main thread,
 * where network access throws.
 */
package com.app.shenqianapp.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static OkHttpClient httpClient = new OkHttpClient();

    public static String postJson(String url, String json) {
        httpClient.followRedirects();
        httpClient.followSslRedirects();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().post(body).url(url).build();
        Response response = null;
        try {
            // OkHttp does not throw on HTTP error codes, so a 4xx or 5xx body is returned like a
            // success. Only transport failures reach the catch and yield null.
            response = httpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            LogUtil.logStackTrace(e);
        }
        return null;
    }

    public static String fetchRawContent(String url) {
        URL u;
        HttpURLConnection conn = null;
        try {
            u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            conn.connect();
            // Any other status, 204 or 404 alike, returns null without reading the body.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len = -1;
                byte[] buf = new byte[1024];
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                is.close();
                // Decodes with the platform default charset, whatever charset the server declares.
                String result = new String(baos.toByteArray());
                baos.close();
                return result;
            }
        } catch (MalformedURLException e) {
            LogUtil.logStackTrace(e);
        } catch (IOException e) {
            LogUtil.logStackTrace(e);
        } finally {
            // Releases the connection and its stream on every path, also after a failed read.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    public static String fetchText(String url) {
        httpClient.followRedirects();
        httpClient.followSslRedirects();
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            LogUtil.logStackTrace(e);
        }
        return null;
    }
}
