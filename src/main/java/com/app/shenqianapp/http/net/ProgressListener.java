/*
 * Callback given cumulative bytes read, total length, and end-of-stream flag.
 */
package com.app.shenqianapp.http.net;

public interface ProgressListener{

	void onProgress(long bytesRead,long contentLength,boolean done);
}
