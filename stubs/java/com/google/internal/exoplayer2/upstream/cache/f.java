/*
 * Stand-in for the repackaged ExoPlayer's cache key factory
 * (com.google.internal.exoplayer2.upstream.cache.f), which no registry serves.
 */
package com.google.internal.exoplayer2.upstream.cache;

import com.google.internal.exoplayer2.upstream.DataSpec;

public interface f {

    /** The cache key of the resource dataSpec reads. */
    String a(DataSpec dataSpec);
}
