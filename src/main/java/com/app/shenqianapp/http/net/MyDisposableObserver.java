/*
 * Base RxJava observer for API calls. It can show a shared loading dialog when subscribed, hides
 * that dialog when the stream completes or fails, and turns any error into a toast. Subclasses
 * override onNext to use results, and the static handleError and showErrorMessage can also be
 * called without an observer.
 */
package com.app.shenqianapp.http.net;

import android.content.Context;
import android.net.ParseException;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.LogUtil;
import com.app.shenqianapp.widget.LoadingDialogManager;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public class MyDisposableObserver<T> extends DisposableObserver<T> {

	private Context context;
	private boolean showLoading;
	/**
	 * Stops onStart from showing the dialog twice for the same observer. It is reset on error and
	 * on completion.
	 */
	private boolean isLoadingShown = false;

	protected MyDisposableObserver(Context context, boolean showLoading) {
		this.context = context;
		this.showLoading = showLoading;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(showLoading && !isLoadingShown){
			LoadingDialogManager.getInstance().show(context);
			isLoadingShown = true;
		}
	}

	/**
	 * Does nothing here; subclasses override it to handle each emitted value.
	 */
	@Override
	public void onNext(T value) {

	}

	@Override
	public void onError(Throwable e) {
		// The dismiss call runs whether or not this observer showed the dialog.
		LoadingDialogManager.getInstance().dismiss();
		isLoadingShown = false;
		handleError(e);
	}

	@Override
	public void onComplete() {
		LoadingDialogManager.getInstance().dismiss();
		isLoadingShown = false;
	}

	public static void handleError(Throwable e) {
		// The checks run in order. A non-2xx HTTP reply arrives as HttpException. A
		// SocketTimeoutException is an InterruptedIOException, so it maps to CONNECT_TIMEOUT.
		// Anything unmatched maps to UNKNOWN_ERROR.
		if (e instanceof HttpException) {
			showErrorMessage(ExceptionReason.BAD_NETWORK);
		} else if (e instanceof ConnectException
				|| e instanceof UnknownHostException) {
			showErrorMessage(ExceptionReason.CONNECT_ERROR);
		} else if (e instanceof InterruptedIOException) {
			showErrorMessage(ExceptionReason.CONNECT_TIMEOUT);
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException) {
			showErrorMessage(ExceptionReason.PARSE_ERROR);
		} else {
			showErrorMessage(ExceptionReason.UNKNOWN_ERROR);
		}
		// The stack trace is logged after the toast for every error.
		LogUtil.logStackTrace(e);
	}

	public static void showErrorMessage(ExceptionReason reason) {
		switch (reason) {
		case CONNECT_ERROR:
			ToastUtils.showLong(R.string.connect_error);
			break;
		case CONNECT_TIMEOUT:
			ToastUtils.showLong(R.string.connect_timeout);
			break;
		case BAD_NETWORK:
			ToastUtils.showLong(R.string.bad_network);
			break;
		case PARSE_ERROR:
			ToastUtils.showLong(R.string.parse_error);
			break;
		case UNKNOWN_ERROR:
		default:
			ToastUtils.showLong(R.string.unknown_error);
			break;
		}
	}

	public enum ExceptionReason {
		PARSE_ERROR, BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT, UNKNOWN_ERROR,
	}
}
