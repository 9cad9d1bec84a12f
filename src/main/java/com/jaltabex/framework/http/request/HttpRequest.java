/*
 * Common base that builds an OkHttp Request from a RequestBuilder and runs it. The constructor
 * copies the builder's settings and takes the client, default callback, request queue listener and
 * main handler from HttpManager. init then builds the Request at once through three subclass hooks
 * in fixed order: applyOptions, createBody, buildRequest. execute, enqueue and enqueueRaw each
 * wrap this object in a fresh HttpCall.
 */
package com.jaltabex.framework.http.request;

import android.os.Handler;

import com.jaltabex.framework.http.HttpFeature;
import com.jaltabex.framework.http.HttpManager;
import com.jaltabex.framework.http.HttpTaskCallback;
import com.jaltabex.framework.http.RequestRegistry;
import com.jaltabex.framework.http.callback.BaseCallback;
import com.jaltabex.framework.http.callback.Callback2;
import com.jaltabex.framework.http.monitor.RequestListener2;
import com.jaltabex.framework.http.monitor.ResponseInfo2;
import com.jaltabex.framework.http.interceptor.LogInterceptor;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequest<T extends RequestBuilder> {
    protected HttpManager context;
    protected HttpTaskCallback settings;
    protected OkHttpClient client;
    protected HttpUrl url;
    protected Object tag;

    protected Headers headers;
    protected int connectTimeout = 0;
    protected int readTimeout = 0;
    protected int writeTimeout = 0;
    protected boolean retryOnFailure = true;
    protected String pid;
    protected Request.Builder requestBuilder;
    protected Request request;
    protected RequestListener2<Request> listener;
    protected Handler handler;
    /**
     * Keeps the caller's tag, because init may replace the OkHttp request tag with this object.
     */
    protected Object originalTag;

    protected LogInterceptor.Level logLevel;
    protected boolean logging;
    protected RequestRegistry options;

    protected HeaderSetter headerSetter = null;

    protected boolean withInfo;

    protected ResponseInfo2 info = null;

    public HttpRequest(T builder) {
        this.context = builder.context;
        this.client = context.getClient();
        this.settings = context.getDefaultCallback();
        this.listener = context.getRequestQueue();
        this.handler = context.getMainHandler();
        this.url = builder.url;
        this.tag = builder.tag;
        // RequestBuilder's constructor always creates headers, so build() here has a builder to
        // work on.
        this.headers = builder.headers.build();

        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.retryOnFailure = builder.retryOnFailure;
        this.pid = builder.pid;
        this.logLevel = builder.logLevel;
        this.logging = builder.useCache;
        this.options = builder.options;
        this.headerSetter = builder.headerSetter;
        this.withInfo = builder.withInfo;

        // setUrl stores the result of HttpUrl.parse, which is null for a malformed URL, so both an
        // unset and an unparsable URL stop here.
        if (url == null) {
            throw new IllegalArgumentException(" url not set, please check");
        }

        if (withInfo) {
            info = new ResponseInfo2();
            info.url = url.toString();
        }

        // init runs before subclass constructors finish, so subclass fields written by
        // applyOptions keep their values only if they have no initializer.
        init(builder);
    }


    private void init(T builder) {
        requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        originalTag = tag;
        if (tag != null) {
            requestBuilder.tag(tag);
        }

        // 有监听或需要记录信息时，将当前请求对象设为 tag
        if (listener != null || withInfo) {
            // OkHttp keeps one tag of this kind, so this replaces the caller's tag set above;
            // originalTag still holds it.
            requestBuilder.tag(this);
        }

        if (headers != null && headers.size() > 0) {
            requestBuilder.headers(headers);
        }

        applyOptions(builder);

        // createBody runs after applyOptions so the body can use the values it copied.
        request = buildRequest(createBody());
    }

    public <T> HttpFeature enqueueRaw(BaseCallback<T> callback) {
        return new HttpCall(this).enqueueRaw(callback);
    }

    public <T> HttpFeature enqueue(Callback2<T> callback) {
        return new HttpCall(this).enqueue(callback);
    }

    protected abstract Request buildRequest(RequestBody body);

    protected abstract RequestBody createBody();

    protected abstract void applyOptions(T t);

    public Request getRequest() {
        return request;
    }

    public Response execute() throws IOException {
        return new HttpCall(this).execute();
    }
}
