/*
 * Every entry point builds its OkHttp request through okRequest, opens the call through newCall,
 * and ends in finish, so a request's ResponseInfo2 and RequestListener2 see a start and an end for
 * each run. The HttpRequest is shared state: its info object is written on start and again on the
 * OkHttp thread at the end. Running the same HttpCall twice overwrites that info. execute is the
 * synchronous path and hands the Response to the caller.
 */
package com.jaltabex.framework.http.request;

import android.os.Handler;

import com.jaltabex.framework.http.HttpFeature;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.BaseCallback;
import com.jaltabex.framework.http.callback.Callback2;
import com.jaltabex.framework.http.monitor.ResponseInfo2;
import com.jaltabex.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One run of a prebuilt HttpRequest on its manager's client. The request's own timeouts (when
 * above 0) and retry flag are applied to a copy of the client, and its HeaderSetter adds its
 * headers before the call.
 *
 * enqueue: the answer is parsed by Callback2.parseResponse on OkHttp's thread, and onSuccess or
 * onError then runs on the main thread. A failed connection gives UnitedException 10003, a non-2xx
 * status 10004, a UnitedException thrown while parsing is passed on as it is, and any other parse
 * failure gives code 30. A null callback only sends the request.
 *
 * enqueueRaw: the callback gets the open Response on OkHttp's thread and must close it.
 */
public class HttpCall implements HttpFeature {

    private final HttpRequest<?> request;

    public HttpCall(HttpRequest<?> request) {
        this.request = request;
    }

    private OkHttpClient client() {
        OkHttpClient client = request.client;
        // A new client is built only when the request changes something, so a request with default
        // timeouts and retry on reuses the manager's client unchanged.
        if (request.connectTimeout > 0 || request.readTimeout > 0 || request.writeTimeout > 0 || !request.retryOnFailure) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (request.connectTimeout > 0) {
                builder.connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (request.readTimeout > 0) {
                builder.readTimeout(request.readTimeout, TimeUnit.MILLISECONDS);
            }
            if (request.writeTimeout > 0) {
                builder.writeTimeout(request.writeTimeout, TimeUnit.MILLISECONDS);
            }
            // Retry is always set on the copy, so a request with retryOnFailure false and no
            // timeouts still gets its own client.
            builder.retryOnConnectionFailure(request.retryOnFailure);
            client = builder.build();
        }
        return client;
    }

    private Request okRequest() {
        Request okRequest = request.getRequest();
        if (request.headerSetter != null) {
            Map<String, String> headers = new HashMap<>();
            request.headerSetter.applyHeaders(headers);
            // header() replaces any header of the same name already on the request, so the
            // HeaderSetter's values win.
            if (!headers.isEmpty()) {
                Request.Builder builder = okRequest.newBuilder();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
                okRequest = builder.build();
            }
        }
        return okRequest;
    }

    private int pid() {
        try {
            // A missing or non-numeric pid becomes 0; for example "abc" gives 0 and "12" gives 12.
            return request.pid == null ? 0 : Integer.parseInt(request.pid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Call newCall(Request okRequest) {
        if (request.info != null) {
            // The start time is stamped before the listener and the call, so costTime in finish
            // covers the whole network round trip.
            request.info.startTime = System.currentTimeMillis();
        }
        if (request.listener != null) {
            request.listener.onRequestStart(okRequest);
        }
        return client().newCall(okRequest);
    }

    private void finish(Request okRequest, Response response, Exception error) {
        ResponseInfo2 info = request.info;
        if (info != null) {
            info.costTime = System.currentTimeMillis() - info.startTime;
            if (response != null) {
                info.httpCode = response.code();
                // A body of unknown length reports -1, the same value recorded when there is no
                // body.
                info.contentLength = response.body() != null ? response.body().contentLength() : -1;
            }
        }
        if (request.listener != null) {
            // The listener is told even when info is null; in that case it receives null info.
            request.listener.onRequestEnd(okRequest, info, error);
        }
    }

    public <T> HttpFeature enqueueRaw(final BaseCallback<T> callback) {
        final Request okRequest = okRequest();
        newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike enqueue, errors here reach the callback directly on OkHttp's thread,
                // without the handler.
                finish(okRequest, null, e);
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                finish(okRequest, response, null);
                // Without a callback nothing reads the body, so the response is closed here to
                // release the connection.
                if (callback == null) {
                    response.close();
                    return;
                }
                T result;
                try {
                    result = callback.convert(response, pid());
                } catch (Exception e) {
                    // The response is closed only when conversion fails; after success the
                    // callback owns it and must close it.
                    response.close();
                    callback.onError(e);
                    return;
                }
                // pid() is parsed a second time here, so convert and onSuccess both see the same
                // value.
                callback.onSuccess(result, pid());
            }
        });
        return this;
    }

    public <T> HttpFeature enqueue(final Callback2<T> callback) {
        final Request okRequest = okRequest();
        newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(okRequest, null, e);
                LogUtils.debugWithTag("HttpCall", "fail url=" + okRequest.url() + " " + e);
                // Every connection failure is wrapped as 10003 with the IOException's text as the
                // message.
                deliverError(callback, new UnitedException(UnitedException.ERROR_CODE_NETWORK, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                finish(okRequest, response, null);
                try {
                    // The HTTP status is checked before the null-callback test; deliverError
                    // itself skips a null callback.
                    if (!response.isSuccessful()) {
                        deliverError(callback, new UnitedException(UnitedException.ERROR_CODE_HTTP,
                                "http " + response.code() + " " + response.message()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    T result;
                    try {
                        result = callback.parseResponse(response, request.info);
                    } catch (UnitedException ue) {
                        deliverError(callback, ue);
                        return;
                    } catch (Exception e) {
                        LogUtils.debugWithTag("HttpCall", "parse failed url=" + okRequest.url() + " " + e);
                        deliverError(callback, new UnitedException(UnitedException.ERROR_CODE_PARSE, e.toString()));
                        return;
                    }
                    deliverSuccess(callback, result);
                } finally {
                    response.close();
                }
            }
        });
        return this;
    }

    private <T> void deliverSuccess(final Callback2<T> callback, final T result) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private <T> void deliverError(final Callback2<T> callback, final UnitedException error) {
        // A null callback means only sending the request, so errors are dropped without posting.
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private void post(Runnable runnable) {
        Handler handler = request.handler;
        // Without a handler the callback runs at once on the calling thread, which for enqueue is
        // OkHttp's thread.
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public Response execute() throws IOException {
        Request okRequest = okRequest();
        Response response = null;
        try {
            response = newCall(okRequest).execute();
            return response;
        } finally {
            // finish runs even when execute throws, but then it passes null for both the response
            // and the error; the returned Response stays open for the caller to close.
            finish(okRequest, response, null);
        }
    }
}
