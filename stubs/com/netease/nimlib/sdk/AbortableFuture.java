// Stand-in for the NetEase IM SDK's request result that can be abandoned (the app never abandons one).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
