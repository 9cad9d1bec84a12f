/*
 * Stand-in for the repackaged ExoPlayer's cache sink factory
 * (com.google.internal.exoplayer2.upstream.cache.a_2), which no registry serves: its sinks write
 * the bytes read from upstream into the disk cache o.
 */
package com.google.internal.exoplayer2.upstream.cache;

import com.google.internal.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class a_2 implements com.google.internal.exoplayer2.upstream.f.a_2 {

    private final o cache;
    private final long maxFragmentSize;

    public a_2(o cache, long maxFragmentSize) {
        this.cache = cache;
        this.maxFragmentSize = maxFragmentSize;
    }

    @Override
    public com.google.internal.exoplayer2.upstream.f a() {
        return new Sink();
    }

    private final class Sink implements com.google.internal.exoplayer2.upstream.f {

        private String key;
        private long position;
        private long written;

        @Override
        public void open(DataSpec dataSpec) {
            key = dataSpec.key != null ? dataSpec.key : h.a.a(dataSpec);
            position = dataSpec.position;
            written = 0;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            // writes go out in pieces of at most maxFragmentSize bytes
            while (length > 0) {
                int part = (int) Math.min(length, maxFragmentSize);
                cache.write(key, position, buffer, offset, part);
                position += part;
                offset += part;
                length -= part;
                written += part;
            }
        }

        @Override
        public void close() {
            key = null;
        }
    }
}
