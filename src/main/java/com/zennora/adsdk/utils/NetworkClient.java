/*
 * The single instance is built when the class loads, and every ad request shares its one
 * OkHttpClient.
 */
package com.zennora.adsdk.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the ad requests.
 */
public class NetworkClient {

    private static final NetworkClient INSTANCE = new NetworkClient();

    /**
     * Connects time out after 10 s and reads after 15 s. Sharing one client lets requests reuse
     * its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private NetworkClient() {
    }

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
