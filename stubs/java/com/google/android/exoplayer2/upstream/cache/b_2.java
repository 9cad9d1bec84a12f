/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.f;

import java.io.IOException;

/** Makes sources that read through a cache: what is fetched upstream is also kept. */
public final class b_2 implements f.a_2 {
    private final i cache;
    private final f.a_2 upstream;

    public b_2(i cache, f.a_2 upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public f a() {
        final f source = upstream.a();
        return new f() {
            private String key;
            private long position;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                key = dataSpec.cacheKey();
                position = dataSpec.position;
                long total = source.open(dataSpec);
                if (total >= 0) {
                    cache.setContentLength(key, total);
                }
                return total;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int n = source.read(buffer, offset, length);
                if (n > 0 && position == cache.getCachedBytes(key)) {
                    byte[] copy = new byte[n];
                    System.arraycopy(buffer, offset, copy, 0, n);
                    cache.append(key, copy, n);
                }
                if (n > 0) {
                    position += n;
                }
                return n;
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }
}
