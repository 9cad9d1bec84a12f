/*
 * Implements CacheSource on top of the player library's cache: it reports how many bytes of a URI
 * are cached, and blocks while fetching a URI up to a byte count. The constructor takes the shared
 * cache objects from the CacheHolder singleton and makes an HTTP source factory that gets the
 * holder's cacheKey as its user agent. preCache drops empty URIs and non-positive counts, then
 * cacheUntil makes at most two attempts. Whether it retries depends on which exception types
 * appear in the failure's cause chain.
 */
package com.solmetro.player.cache;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solmetro.player.CacheSource;
import com.solmetro.player.util.log.Logger;
import com.solmetro.player.util.log.LoggerFactory;
import com.google.internal.exoplayer2.upstream.DataSourceException;
import com.google.internal.exoplayer2.upstream.DataSpec;
import com.google.internal.exoplayer2.upstream.FileDataSource;
import com.google.internal.exoplayer2.upstream.cache.f;
import com.google.internal.exoplayer2.upstream.cache.h;
import com.google.internal.exoplayer2.upstream.cache.o;
import com.google.internal.exoplayer2.upstream.g;
import com.google.internal.exoplayer2.upstream.k;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CacheBackedSource implements CacheSource {

    /**
     * Outcome codes for one attempt in cacheUntil; only STATUS_ERROR_SOURCE and
     * STATUS_ERROR_TARGET lead to a retry, and -1 marks success.
     */
    private static final int STATUS_ERROR_SOURCE = 1;
    private static final int STATUS_ERROR_TARGET = 2;
    private static final int STATUS_CANCELED = 0;
    private static final int STATUS_ERROR = 3;

    private final o cache;
    private final f cacheHolder;
    private final com.google.internal.exoplayer2.upstream.cache.b_2 cacheLayer;
    private final g.a_2 upstreamFactory;

    public CacheBackedSource(Context context) {
        final CacheHolder holder = CacheHolder.getInstance(context);
        this.cache = holder.cache;
        this.cacheHolder = holder.cacheIndex;

        HttpSourceFactory httpSourceFactory = new HttpSourceFactory(holder.cacheKey);
        this.upstreamFactory = new k(context, httpSourceFactory);

        this.cacheLayer = new com.google.internal.exoplayer2.upstream.cache.b_2(
                cache,
                upstreamFactory,
                holder.upstreamFactory,
                holder.cacheSink,
                0,
                null,
                cacheHolder);
    }

    private Logger getLogger() {
        // Looked up on each call under the tag ExoCacheImpl instead of being held in a field.
        return LoggerFactory.getLogger("ExoCacheImpl");
    }

    /**
     * For each listed type in turn, walks the cause chain from the given throwable down and
     * returns true at the first link whose class is that type or a subclass; null or empty input
     * gives false. Example: a SocketTimeoutException also matches InterruptedIOException, its
     * superclass, but cacheUntil tests socket errors before interruption, so it is classed as
     * STATUS_ERROR_TARGET.
     */
    private boolean isCausedBy(Throwable cause, Class<? extends Throwable>... types) {
        if (types == null || types.length == 0) {
            return false;
        }
        if (cause == null) {
            return false;
        }
        for (Class<? extends Throwable> causeType : types) {
            Throwable ex = cause;
            do {
                if (causeType.isAssignableFrom(ex.getClass())) {
                    return true;
                }
            } while ((ex = ex.getCause()) != null);
        }
        return false;
    }

    /**
     * Кеширует данные до указанной позиции, при ошибке соединения делает одну повторную попытку
     */
    private void cacheUntil(
            @NonNull String uri, long settlePosition, AtomicBoolean cancelPrefetching) {
        // Trace: the first attempt fails with a DataSourceException in its chain, so retryCount
        // becomes 1 and the status STATUS_ERROR_SOURCE. The loop runs once more with the widened
        // range. Any failure there brings retryCount to 2 and ends the loop.
        int retryCount = 0;
        long internalSettlePosition = settlePosition;
        int status = -1;

        do {
            // если предыдущая попытка загрузить упала из-за соединения, закешировать до конца
            if (retryCount > 0 && status == STATUS_ERROR_SOURCE) {
                // -1 is the length DataSpec treats as unset, so this retry asks for the whole
                // resource instead of settlePosition bytes; after a target error the retry keeps
                // the original range.
                internalSettlePosition = -1L;
            }
            // качаем данные пока не получим all cached или cancelled
            DataSpec dataSpec = new DataSpec(Uri.parse(uri), 0, internalSettlePosition, null);
            try {
                h.a(dataSpec, cache, upstreamFactory.a(), null, cancelPrefetching);
                // Reset on success so the loop ends even when an earlier attempt failed.
                status = -1;

            } catch (Exception ex) {
                // Incremented before the failure is classed, so the loop condition counts attempts
                // made.
                retryCount++;
                // DataSourceException: Unable to connect - перевыполнить
                if (isCausedBy(ex, DataSourceException.class)) {
                    // Checks run in this order, so a chain holding both a DataSourceException and
                    // a socket error counts as STATUS_ERROR_SOURCE.
                    status = STATUS_ERROR_SOURCE;
                    // java.net.SocketException: Connection reset - перевыполнить
                    // java.net.SocketTimeoutException - перевыполнить
                    // java.net.ConnectException - перевыполняем
                } else if (isCausedBy(ex, SocketException.class, SocketTimeoutException.class, ConnectException.class)) {
                    status = STATUS_ERROR_TARGET;
                    // FileDataSource$FileDataSourceException: Reading caused EOFException - завершена
                    // java.io.EOFException Reading caused EOFException
                } else if (isCausedBy(ex, EOFException.class, FileDataSource.FileDataSourceException.class)) {
                    // End of file, like interruption below, stops the loop silently, the same way
                    // as cancellation.
                    status = STATUS_CANCELED;
                    // java.lang.InterruptedException
                    // java.io.InterruptedIOException
                } else if (isCausedBy(ex, InterruptedException.class, InterruptedIOException.class)) {
                    status = STATUS_CANCELED;
                    // fatal error
                } else {
                    status = STATUS_ERROR;
                    // Only this branch logs; retryCount is already incremented, so a first failure
                    // reads 1.
                    getLogger().error(ex, "cache error, retryCount = %s, url = %s", retryCount, uri);
                }
            }

        } while ((retryCount < 2) && (status == STATUS_ERROR_SOURCE || status == STATUS_ERROR_TARGET));
    }

    @Override
    public long getCachedLength(@NonNull String uri) {
        // A null or empty URI answers 0 without touching the cache.
        if (TextUtils.isEmpty(uri)) {
            return 0;
        }
        try {
            DataSpec dataSpec = new DataSpec(Uri.parse(uri), 0L, -1L, null);
            long length = h.a(dataSpec, cache, cacheHolder).second;
            // Clamped so a negative result such as -1 reports 0, as the interface requires for no
            // data; any exception is logged and also yields 0.
            return Math.max(0, length);
        } catch (Exception ex) {
            getLogger().error(ex, "getCachedLength error");
        }
        return 0;
    }

    @Override
    public void preCache(
            @NonNull String uri, long bytes, AtomicBoolean cancelPrefetching) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Nothing to fetch for 0 or fewer bytes, so it returns at once without blocking.
        if (bytes <= 0) {
            return;
        }
        // Blocks the calling thread until cacheUntil ends; no result or error reaches the caller,
        // which can check getCachedLength afterwards.
        cacheUntil(uri, bytes, cancelPrefetching);
    }
}
