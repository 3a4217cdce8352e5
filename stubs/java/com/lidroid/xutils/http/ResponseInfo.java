// Stand-in for xUtils 2's ResponseInfo: a successful response; result is its body as text.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;
    private final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
