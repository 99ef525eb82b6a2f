/*
 * OkHttp interceptor that encrypts outgoing requests and decrypts incoming responses through
 * DesHttpCrypto. Requests whose URL contains one of three upload paths skip the encryption step.
 */
package com.app.shenqianapp.http.net;

import com.app.shenqianapp.utils.DesHttpCrypto;
import com.app.shenqianapp.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description: request拦截器
 */
public class RequestInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		// The match is a substring test on the full URL, query included.
		String url = request.url().toString();
		// upload requests are sent unencrypted; only their responses are decrypted
		if(url.contains("imUser/headVideo") || url.contains("imUser/headPortrait")
				|| url.contains("imFile/uploadPictureFile")){
			Response response = chain.proceed(request);
			return DesHttpCrypto.decryptResponse(response);
		} else {
			String method = request.method();
			long t1 = System.nanoTime();
			try {
				// If encryption throws, the error is logged and the request goes out unchanged.
				request = DesHttpCrypto.encryptRequest(request);
			} catch (Exception e) {
				LogUtil.logStackTrace(e);
			}
			Response response = chain.proceed(request);
			long t2 = System.nanoTime();
			return DesHttpCrypto.decryptResponse(response);
		}
	}
}
