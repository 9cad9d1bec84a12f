/*
 * Stand-in for the repackaged ExoPlayer's cache data source factory
 * (com.google.internal.exoplayer2.upstream.cache.b_2), which no registry serves. Its sources read
 * the cached run of a resource from disk (through the cache-read factory) and the rest from
 * upstream, writing those bytes into the cache through the sink factory.
 */
package com.google.internal.exoplayer2.upstream.cache;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.internal.exoplayer2.upstream.DataSourceException;
import com.google.internal.exoplayer2.upstream.DataSpec;
import com.google.internal.exoplayer2.upstream.g;

import java.io.IOException;

/**
 * Builds sources that read a resource's cached bytes through the cache-read factory and the rest
 * from upstream, copying the upstream bytes into a sink. Unlike ExoPlayer's CacheDataSource, no
 * span of the cache is locked for the read, so a source never waits for another writer.
 */
public final class b_2 implements g.a_2 {

    /** Told how many bytes came out of the cache when a source closes. */
    public interface a_2 {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    private final o cache;
    private final g.a_2 upstreamFactory;
    private final g.a_2 cacheReadFactory;
    @Nullable
    private final com.google.internal.exoplayer2.upstream.f.a_2 cacheWriteFactory;
    private final int flags;
    @Nullable
    private final a_2 eventListener;
    private final f cacheKeyFactory;

    public b_2(o cache, g.a_2 upstreamFactory, g.a_2 cacheReadFactory,
               @Nullable com.google.internal.exoplayer2.upstream.f.a_2 cacheWriteFactory, int flags,
               @Nullable a_2 eventListener, @Nullable f cacheKeyFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadFactory = cacheReadFactory;
        this.cacheWriteFactory = cacheWriteFactory;
        // This stub stores flags but never reads them. ExoPlayer's CacheDataSource uses them to
        // block on a locked cache, to skip the cache after an error, or to skip it for requests of
        // unset length.
        this.flags = flags;
        this.eventListener = eventListener;
        this.cacheKeyFactory = cacheKeyFactory != null ? cacheKeyFactory : h.a;
    }

    @Override
    public g a() {
        return new CacheSource();
    }

    private final class CacheSource implements g {

        private Uri uri;
        private String key;
        private long readPosition;
        private long bytesRemaining;
        private long cachedBytesRead;

        @Nullable
        private g current;
        private boolean currentIsCache;
        /** End (exclusive) of the cached bytes the current cache read covers. */
        private long currentCacheEnd;
        @Nullable
        private com.google.internal.exoplayer2.upstream.f sink;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            key = cacheKeyFactory.a(dataSpec);
            readPosition = dataSpec.position;
            cachedBytesRead = 0;
            long contentLength = cache.getContentLength(key);
            if (contentLength >= 0 && readPosition > contentLength) {
                throw new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE);
            }
            if (dataSpec.length != DataSpec.LENGTH_UNSET) {
                bytesRemaining = contentLength >= 0 ? Math.min(dataSpec.length, contentLength - readPosition) : dataSpec.length;
            } else {
                bytesRemaining = contentLength >= 0 ? contentLength - readPosition : DataSpec.LENGTH_UNSET;
            }
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            while (true) {
                if (bytesRemaining == 0) {
                    return RESULT_END_OF_INPUT;
                }
                if (current == null) {
                    openNext();
                }
                int max = bytesRemaining == DataSpec.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
                if (currentIsCache) {
                    max = (int) Math.min(max, currentCacheEnd - readPosition);
                }
                int read = max <= 0 ? RESULT_END_OF_INPUT : current.read(buffer, offset, max);
                if (read == RESULT_END_OF_INPUT) {
                    boolean fromCache = currentIsCache;
                    closeCurrent();
                    if (fromCache) {
                        continue; // the rest comes from upstream (or the cache grew meanwhile)
                    }
                    if (bytesRemaining == DataSpec.LENGTH_UNSET) {
                        cache.setContentLength(key, readPosition);
                    }
                    bytesRemaining = 0;
                    return RESULT_END_OF_INPUT;
                }
                if (currentIsCache) {
                    cachedBytesRead += read;
                } else if (sink != null) {
                    sink.write(buffer, offset, read);
                }
                readPosition += read;
                if (bytesRemaining != DataSpec.LENGTH_UNSET) {
                    bytesRemaining -= read;
                }
                return read;
            }
        }

        private void openNext() throws IOException {
            long cached = cache.getCachedLength(key);
            // Only the run cached from byte 0 serves reads here. ExoPlayer's CacheDataSource would
            // use a cached span found at any position, but here a position past that run always
            // goes upstream.
            if (readPosition < cached) {
                long length = cached - readPosition;
                if (bytesRemaining != DataSpec.LENGTH_UNSET) {
                    length = Math.min(length, bytesRemaining);
                }
                current = cacheReadFactory.a();
                currentIsCache = true;
                currentCacheEnd = readPosition + length;
                current.open(new DataSpec(Uri.fromFile(cache.getFile(key)), readPosition, length, key));
                return;
            }
            DataSpec upstreamSpec = new DataSpec(uri, readPosition, bytesRemaining, key);
            current = upstreamFactory.a();
            currentIsCache = false;
            long opened = current.open(upstreamSpec);
            if (bytesRemaining == DataSpec.LENGTH_UNSET && opened != DataSpec.LENGTH_UNSET) {
                bytesRemaining = opened;
                cache.setContentLength(key, readPosition + opened);
            }
            if (cacheWriteFactory != null) {
                sink = cacheWriteFactory.a();
                sink.open(upstreamSpec);
            }
        }

        private void closeCurrent() throws IOException {
            g source = current;
            com.google.internal.exoplayer2.upstream.f openSink = sink;
            current = null;
            sink = null;
            currentIsCache = false;
            try {
                if (source != null) {
                    source.close();
                }
            } finally {
                if (openSink != null) {
                    openSink.close();
                }
            }
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            try {
                closeCurrent();
            } finally {
                if (eventListener != null && cachedBytesRead > 0) {
                    eventListener.onCachedBytesRead(cache.getCacheSpace(), cachedBytesRead);
                }
            }
        }
    }
}
