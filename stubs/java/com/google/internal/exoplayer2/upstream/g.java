/*
 * Stand-in for the repackaged ExoPlayer's DataSource (com.google.internal.exoplayer2.upstream.g) and
 * its factory (g.a_2), which no registry serves.
 */
package com.google.internal.exoplayer2.upstream;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.IOException;

public interface g {

    /** Result of read at the end of the range. */
    int RESULT_END_OF_INPUT = -1;

    /** Opens the range; returns its length in bytes, or DataSpec.LENGTH_UNSET when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes; returns the count or RESULT_END_OF_INPUT. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    @Nullable
    Uri getUri();

    void close() throws IOException;

    interface a_2 {
        /** A new data source. */
        g a();
    }
}
