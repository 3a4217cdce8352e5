// Stand-in for xUtils 2's HttpRequest; only its HttpMethod type is used.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET,
        POST
    }
}
