// Stand-in for xUtils 2's HttpUtils. send() really sends the request, through okhttp: GET, or
// POST with the parameters' body (multipart when a file is among them, a url-encoded form when
// only text, empty when none), and calls the RequestCallBack on the main thread like xUtils:
// onSuccess with the body text for a 2xx answer, onFailure otherwise (status code and reason) or
// when the request fails. The timeouts are in milliseconds, 0 meaning none. Responses are not
// cached, so the cache expiry is only kept.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private int connTimeout;
    private int soTimeout;
    private long currentHttpCacheExpiry;

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
        this.soTimeout = connTimeout;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        currentHttpCacheExpiry = currRequestExpiry;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    /**
     * Unlike xUtils 2, whose send returns an HttpHandler that can cancel the request and first
     * calls the callback's onStart, this stub returns nothing and calls only onSuccess or
     * onFailure, so a request once sent cannot be cancelled.
     */
    public <T> void send(HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = buildRequest(method, url, params);
        } catch (IllegalArgumentException e) {
            deliverFailure(mainHandler, callBack, new HttpException(e));
            return;
        }
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(mainHandler, callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body() != null ? response.body().string() : "";
                    final int code = response.code();
                    if (!response.isSuccessful()) {
                        deliverFailure(mainHandler, callBack, new HttpException(code, response.message()));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(mainHandler, callBack, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Request buildRequest(HttpMethod method, String url, RequestParams params) {
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            for (String[] header : params.getHeaders()) {
                builder.addHeader(header[0], header[1]);
            }
        }
        if (method == HttpMethod.GET) {
            return builder.get().build();
        }
        return builder.post(buildBody(params)).build();
    }

    private static RequestBody buildBody(RequestParams params) {
        if (params == null || params.getBodyParams().isEmpty()) {
            return RequestBody.create(null, new byte[0]);
        }
        boolean hasFile = false;
        for (RequestParams.BodyPart part : params.getBodyParams()) {
            if (part.file != null) {
                hasFile = true;
            }
        }
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (RequestParams.BodyPart part : params.getBodyParams()) {
                if (part.file != null) {
                    MediaType type = part.mimeType != null ? MediaType.parse(part.mimeType) : null;
                    multipart.addFormDataPart(part.name, part.file.getName(),
                            RequestBody.create(type, part.file));
                } else {
                    multipart.addFormDataPart(part.name, part.value != null ? part.value : "");
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (RequestParams.BodyPart part : params.getBodyParams()) {
            form.add(part.name, part.value != null ? part.value : "");
        }
        return form.build();
    }

    private static <T> void deliverFailure(Handler mainHandler, final RequestCallBack<T> callBack,
                                           final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
