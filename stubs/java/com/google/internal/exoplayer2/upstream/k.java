/*
 * Stand-in for the repackaged ExoPlayer's default data source factory
 * (com.google.internal.exoplayer2.upstream.k), which no registry serves: file uris are read from
 * disk, everything else through the given (HTTP) factory.
 */
package com.google.internal.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.IOException;

public final class k implements g.a_2 {

    private final g.a_2 baseFactory;

    public k(Context context, g.a_2 baseFactory) {
        this.baseFactory = baseFactory;
    }

    @Override
    public g a() {
        return new DefaultSource();
    }

    private final class DefaultSource implements g {

        @Nullable
        private g current;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            String scheme = dataSpec.uri.getScheme();
            // Only scheme-less and file uris go to disk, and the context goes unused here;
            // ExoPlayer's DefaultDataSource also gives asset and content uris their own sources.
            if (scheme == null || "file".equals(scheme)) {
                current = new FileDataSource();
            } else {
                current = baseFactory.a();
            }
            return current.open(dataSpec);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return current.read(buffer, offset, length);
        }

        @Nullable
        @Override
        public Uri getUri() {
            return current == null ? null : current.getUri();
        }

        @Override
        public void close() throws IOException {
            if (current != null) {
                try {
                    current.close();
                } finally {
                    current = null;
                }
            }
        }
    }
}
