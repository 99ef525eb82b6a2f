/*
 * Each screening call builds a JSON body from the device-info map plus one key, "image" or "text",
 * and sends it through the shared request interface. Gson turns the answer's data into this
 * package's BaseResponse. Requests run on RxJava's io scheduler, and the observer is called on the
 * Android main thread, so it may update views.
 */
package com.netease.nim.uikit.http;

import android.content.Context;

import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.utils.AppUtils;
import com.app.shenqianapp.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Content screening of images and texts before they are published; the observer gets the verdict
 * from the answer's data.
 */
public class RequestModule {

    /**
     * A single instance, built eagerly when the class loads.
     */
    private static final RequestModule INSTANCE = new RequestModule();

    public static RequestModule getInstance() {
        return INSTANCE;
    }

    public void antiFraudImg(Context context, String base64, Observer<? super BaseResponse> observer) {
        screen(ApiRequester.api.antiFraudImg(body("image", base64)), observer);
    }

    public void antiFraudText(Context context, String text, Observer<? super BaseResponse> observer) {
        screen(ApiRequester.api.antiFraudText(body("text", text)), observer);
    }

    private static RequestBody body(String key, String value) {
        Map<String, Object> map = AppUtils.getInstance().getDeviceInfo();
        map.put(key, value);
        return ApiRequester.json(map);
    }

    private static void screen(Observable<com.app.shenqianapp.entity.BaseResponse> request, Observer<? super BaseResponse> observer) {
        // The map step also runs on the io thread; a Gson conversion failure reaches the
        // observer's onError on the main thread.
        request.map(response -> GsonUtils.convertToBean(response.getData(), BaseResponse.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
