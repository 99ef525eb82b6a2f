/*
 * Wraps an OkHttp response body so that every read of its content reports cumulative progress to a
 * ProgressListener. Length and type come straight from the wrapped body, and only the byte stream
 * is intercepted.
 */
package com.app.shenqianapp.http.net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

	private final ResponseBody responseBody;
	private final ProgressListener progressListener;
	private BufferedSource bufferedSource;

	public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener){
		this.responseBody = responseBody;
		this.progressListener = progressListener;
	}

	@Override
	public long contentLength() {
		return responseBody.contentLength();
	}

	@Override
	public MediaType contentType() {
		return responseBody.contentType();
	}

	@Override
	public BufferedSource source() {
		// The wrapper is cached, so repeated source() calls share one stream and one running
		// total.
		if(bufferedSource == null){
			bufferedSource = Okio.buffer(source(responseBody.source()));
		}
		return bufferedSource;
	}

	private Source source(Source source) {
		return new ForwardingSource(source) {

			long totalBytesRead = 0;

			@Override
			public long read(@NonNull Buffer sink, long byteCount) throws IOException {
				long bytesRead = super.read(sink, byteCount);
				totalBytesRead += bytesRead != -1 ? bytesRead : 0;
				// The end-of-stream read of -1 adds nothing. For example, a 1000-byte body read as
				// 400 then 600 bytes reports (400,1000,false), (1000,1000,false), then
				// (1000,1000,true). Length is -1 when unknown.
				progressListener.onProgress(totalBytesRead,responseBody.contentLength(),bytesRead == -1);
				return bytesRead;
			}
		};
	}
}
