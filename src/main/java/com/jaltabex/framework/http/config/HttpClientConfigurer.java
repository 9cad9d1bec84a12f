package com.jaltabex.framework.http.config;

import okhttp3.OkHttpClient;

/**
 * The one place where settings shared by every client of the app are applied to a client builder
 * (HttpManager calls it after its timeouts and pool). This build has no shared settings beyond
 * HttpManager's own, so the builder is left as it is.
 */
public class HttpClientConfigurer {

    public static void configure(OkHttpClient.Builder builder) {
    }
}
