/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/** A source of bytes; a_2 makes one. */
public interface f {
    /** Opens the range; returns the length of the whole resource, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes of the range; -1 at its end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface a_2 {
        f a();
    }
}
