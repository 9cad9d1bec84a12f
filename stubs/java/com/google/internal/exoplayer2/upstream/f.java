/*
 * Stand-in for the repackaged ExoPlayer's data sink (com.google.internal.exoplayer2.upstream.f) and
 * its factory (f.a_2), which no registry serves.
 */
package com.google.internal.exoplayer2.upstream;

import java.io.IOException;

public interface f {

    void open(DataSpec dataSpec) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface a_2 {
        /** A new sink. */
        f a();
    }
}
