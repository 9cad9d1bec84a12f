/*
 * Stand-in for the repackaged ExoPlayer's cache utilities (com.google.internal.exoplayer2.upstream.cache.h),
 * which no registry serves: the default cache key, how much of a range is cached, and caching a
 * range by reading it from upstream into the disk cache.
 */
package com.google.internal.exoplayer2.upstream.cache;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.internal.exoplayer2.upstream.DataSpec;
import com.google.internal.exoplayer2.upstream.g;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class h {

    /** Default key: the DataSpec's key, else its uri. */
    public static final f a = dataSpec -> dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();

    /** Byte counters of one caching run. */
    public static final class a_2 {
        public volatile long alreadyCachedBytes;
        public volatile long newlyCachedBytes;
    }

    private h() {
    }

    /**
     * (requested length or -1 when unknown, bytes of the range already cached).
     */
    public static Pair<Long, Long> a(DataSpec dataSpec, o cache, f keyFactory) {
        String key = keyFactory.a(dataSpec);
        long contentLength = cache.getContentLength(key);
        long requested = dataSpec.length != DataSpec.LENGTH_UNSET ? dataSpec.length
                : (contentLength >= 0 ? contentLength - dataSpec.position : DataSpec.LENGTH_UNSET);
        long cached = Math.max(0, cache.getCachedLength(key) - dataSpec.position);
        if (requested >= 0) {
            cached = Math.min(cached, requested);
        }
        return Pair.create(requested, cached);
    }

    /**
     * Reads the range from upstream into the cache, skipping the bytes already cached; blocks until
     * done. The cache keeps one run of bytes from 0, so reading starts at the cached end. Throws
     * InterruptedException when isCanceled turns true or the thread is interrupted.
     */
    public static void a(DataSpec dataSpec, o cache, g upstream, @Nullable a_2 counters,
                         @Nullable AtomicBoolean isCanceled) throws IOException, InterruptedException {
        String key = a.a(dataSpec);
        long cachedLength = cache.getCachedLength(key);
        long contentLength = cache.getContentLength(key);
        long end = dataSpec.length == DataSpec.LENGTH_UNSET ? contentLength : dataSpec.position + dataSpec.length;
        if (contentLength >= 0 && end > contentLength) {
            end = contentLength;
        }
        if (counters != null) {
            long already = cachedLength - dataSpec.position;
            counters.alreadyCachedBytes = Math.max(0, end >= 0 ? Math.min(already, end - dataSpec.position) : already);
        }
        long start = cachedLength;
        if (end >= 0 && start >= end) {
            return;
        }
        checkCanceled(isCanceled);
        long length = end < 0 ? DataSpec.LENGTH_UNSET : end - start;
        long position = start;
        try {
            long opened = upstream.open(new DataSpec(dataSpec.uri, start, length, key));
            byte[] buffer = new byte[16 * 1024];
            while (true) {
                checkCanceled(isCanceled);
                int read = upstream.read(buffer, 0, buffer.length);
                if (read == g.RESULT_END_OF_INPUT) {
                    break;
                }
                cache.write(key, position, buffer, 0, read);
                position += read;
                if (counters != null) {
                    counters.newlyCachedBytes += read;
                }
            }
            if (length == DataSpec.LENGTH_UNSET || (opened != DataSpec.LENGTH_UNSET && opened < length)) {
                // the resource ended here
                cache.setContentLength(key, position);
            }
        } finally {
            upstream.close();
        }
    }

    private static void checkCanceled(@Nullable AtomicBoolean isCanceled) throws InterruptedException {
        if ((isCanceled != null && isCanceled.get()) || Thread.interrupted()) {
            throw new InterruptedException();
        }
    }
}
