/*
 * Stand-in for the repackaged ExoPlayer's least-recently-used cache evictor
 * (com.google.internal.exoplayer2.upstream.cache.n), which no registry serves: keeps the cache
 * under maxBytes by dropping the resources used longest ago.
 */
package com.google.internal.exoplayer2.upstream.cache;

public final class n {

    final long maxBytes;

    public n(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
