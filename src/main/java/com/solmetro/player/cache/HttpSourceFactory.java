/*
 * HTTP source factory for the cache's upstream: each source the library requests through b is
 * built by createSource. Every source gets the same settings: the given user agent, 8000 ms
 * connect and read timeouts, no cross-protocol redirects, and the listener passed to the
 * constructor.
 */
package com.solmetro.player.cache;

import android.support.annotation.Nullable;

import com.google.internal.exoplayer2.upstream.HttpDataSource;
import com.google.internal.exoplayer2.upstream.l;
import com.google.internal.exoplayer2.upstream.q;

public final class HttpSourceFactory extends HttpDataSource.a_2 {

    private final String userAgent;
    private final boolean allowCrossProtocolRedirects;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    @Nullable
    private final q transferListener;
    private final l.a_2 listener;

    /**
     * @param userAgent The User-Agent string that should be used.
     */
    public HttpSourceFactory(String userAgent) {
        // Passes a null listener, so createSource calls source.a with null for every source.
        this(userAgent, null);
    }

    /**
     * @param userAgent The User-Agent string that should be used.
     * @param listener  Listener set on every created source.
     */
    public HttpSourceFactory(String userAgent, l.a_2 listener) {
        this.userAgent = com.google.internal.exoplayer2.util.a_2.a(userAgent);
        this.transferListener = null;
        this.connectTimeoutMillis = 8000;
        this.readTimeoutMillis = 8000;
        this.allowCrossProtocolRedirects = false;
        this.listener = listener;
    }

    /**
     * A new source per call, so request properties passed in apply only to that source.
     */
    protected l createSource(HttpDataSource.c requestProperties) {
        l source = new l(userAgent, connectTimeoutMillis,
                readTimeoutMillis, allowCrossProtocolRedirects, requestProperties);
        source.a(listener);
        if (transferListener != null) {
            source.a(transferListener);
        }
        return source;
    }

    @Override
    protected HttpDataSource b(HttpDataSource.c defaultRequestProperties) {
        return createSource(defaultRequestProperties);
    }
}
