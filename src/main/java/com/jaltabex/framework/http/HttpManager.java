/*
 * Base for the app's HTTP managers. Each instance owns one configured OkHttpClient, the
 * application context used for network-state checks, and a main-looper Handler. The constructor
 * builds all of these, so a manager is ready to use once created. Request builders are handed this
 * manager and can reach its client, handler and no-op default callback through the getters.
 */
package com.jaltabex.framework.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaltabex.framework.http.config.HttpClientConfigurer;
import com.jaltabex.framework.http.monitor.RequestListener2;
import com.jaltabex.framework.http.request.FormRequest;
import com.jaltabex.framework.http.request.GetRequest;
import com.jaltabex.framework.http.request.PostRequest;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class HttpManager {

    protected Handler mainHandler;
    protected OkHttpClient client;
    protected Context appContext;
    private RequestListener2<Request> requestQueue;

    private HttpTaskCallback defaultCallback;

    protected HttpManager(Context appContext, Interceptor interceptor) {
        this(appContext, interceptor, null);
    }

    protected HttpManager(Context appContext, Interceptor interceptor, Dns dns) {
        // Keeps the application context rather than the caller's context, so a manager held in a
        // static field does not pin an Activity.
        this.appContext = appContext.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        defaultCallback = new HttpTaskCallback.NoOpCallback();
        client = createClient(interceptor, dns);
    }

    /**
     * The library defaults are set first, and HttpClientConfigurer.configure runs after them, so
     * it can override the timeouts or the pool. The given interceptor and dns are added last, and
     * only when they are non-null.
     */
    protected OkHttpClient createClient(Interceptor interceptor, Dns dns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        try {
            //自动重试
            builder.retryOnConnectionFailure(true);

            //设置超时时间
            builder
                    .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                    .readTimeout(150000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(150000L, TimeUnit.MILLISECONDS)
                    .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));

            HttpClientConfigurer.configure(builder);

            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }

            if (dns != null) {
                builder.dns(dns);
            }
        } catch (IllegalArgumentException e) {
            // If a setting is rejected, the error is logged and the builder is still built with
            // whatever was applied before the failure.
            LogUtils.errorTaggedWithThrowable("HttpManager", " set timeout illegal exception, we will use the 10_000 mills default", e);
        }

        return builder.build();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(appContext);
    }

    public boolean isWifi() {
        return NetworkUtils.isWifi(appContext);
    }

    public String getNetworkType() {
        return NetworkUtils.getNetworkType(appContext);
    }

    public RequestListener2<Request> getRequestQueue() {
        return requestQueue;
    }

    /**
     * Each call returns a new builder bound to this manager.
     */
    public GetRequest.GetRequestBuilder newGetBuilder() {
        return new GetRequest.GetRequestBuilder(this);
    }

    public PostRequest.PostRequestBuilder newBytesBuilder() {
        return new PostRequest.PostRequestBuilder(this);
    }

    public FormRequest.FormRequestBuilder newJsonBuilder() {
        return new FormRequest.FormRequestBuilder(this);
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public HttpTaskCallback getDefaultCallback() {
        return defaultCallback;
    }
}
