/*
 * Builds a Retrofit ApiService on an OkHttp client that has 20-second timeouts, direct
 * connections, TLS settings from SslUtils, body logging, progress reporting and
 * RequestInterceptor's encryption, with Gson conversion and RxJava2 call adaptation. The
 * constructor does all the setup, so getApiService returns a ready implementation.
 */
package com.app.shenqianapp.http.net;

import com.app.shenqianapp.utils.LogUtil;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description: apiclient
 */
public class ApiClient {

	private static final String BASE_URL = "http://www.appserver.example:8080/v1.0/";
	private static final int TIMEOUT_SECONDS = 20;

	private ApiService apiService;

	public ApiClient() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(LogUtil::debug);
		// BODY level logs headers and full bodies. The logging interceptor is added before
		// RequestInterceptor, so it sees each request before encryption and each response after
		// decryption.
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// Passing null for every argument gives system certificate trust and presents no client
		// certificate.
		SslUtils.SslConfig sslConfig = SslUtils.createSslConfig(null, null, null);
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.addNetworkInterceptor(chain -> {
					Request request = chain.request();
					Response originResponse = chain.proceed(request);
					return originResponse.newBuilder().body(new ProgressResponseBody(originResponse.body(), (bytesRead, contentLength, done) -> LogUtil.verbose("onProgress: total ---->" + contentLength + "done ---->" + bytesRead))).build();
				})
				.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
				.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
				.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
				.proxy(Proxy.NO_PROXY)
				.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
				.addInterceptor(interceptor)
				.addInterceptor(new RequestInterceptor())
				.build();
		Retrofit retrofit = new Retrofit.Builder()
				.client(okHttpClient)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.baseUrl(BASE_URL)
				.build();
		apiService = retrofit.create(ApiService.class);
	}

	public ApiService getApiService() {
		return apiService;
	}
}
