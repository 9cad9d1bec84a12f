/*
 * Stand-in for the repackaged ExoPlayer's progressive media source (com.google.internal.exoplayer2.source.o)
 * and its factory (o.a_2), which no registry serves. It names the uri and the data source factory
 * the stand-in player loads the bytes through.
 */
package com.google.internal.exoplayer2.source;

import android.net.Uri;

import com.google.internal.exoplayer2.upstream.g;

public final class o {

    public final Uri uri;
    public final g.a_2 dataSourceFactory;

    private o(Uri uri, g.a_2 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class a_2 {

        private final g.a_2 dataSourceFactory;

        public a_2(g.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Creates the media source for uri. */
        public o b(Uri uri) {
            return new o(uri, dataSourceFactory);
        }
    }
}
