/*
 * Fluent base for request builders: setters store values and return this as the subclass type T,
 * so chained calls keep subclass methods. A subclass build() passes the builder to an HttpRequest
 * constructor, which copies these fields and requires url to be non-null.
 */
package com.jaltabex.framework.http.request;

import com.jaltabex.framework.http.HttpManager;
import com.jaltabex.framework.http.RequestRegistry;
import com.jaltabex.framework.http.interceptor.LogInterceptor;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public abstract class RequestBuilder<T extends RequestBuilder> {
    protected HttpManager context;
    protected HttpUrl url;
    protected Object tag;
    /**
     * Timeouts default to 0 and are copied as given; no unit conversion happens here.
     */
    protected int connectTimeout;
    protected int readTimeout;
    protected int writeTimeout;
    protected boolean retryOnFailure = true;
    protected String pid = null;
    protected Headers.Builder headers;

    protected LogInterceptor.Level logLevel = null;
    protected boolean useCache = false;
    protected RequestRegistry options;

    // 业务自己设置的header
    protected HeaderSetter headerSetter;

    // 如果开启后，将持有 ResponseInfo2的信息
    protected boolean withInfo;

    public RequestBuilder(HttpManager context) {
        this.context = context;
        headers = new Headers.Builder();
    }

    public T setConnectTimeout(int mills) {
        connectTimeout = mills;
        return (T) this;
    }

    public T setUrl(String url) {
        // HttpUrl.parse returns null for a malformed URL, which the request constructor then
        // rejects with IllegalArgumentException.
        this.url = HttpUrl.parse(url);
        return (T) this;
    }

    public T setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return (T) this;
    }

    public T setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return (T) this;
    }
}
