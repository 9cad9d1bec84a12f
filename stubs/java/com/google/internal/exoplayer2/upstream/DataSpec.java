/*
 * Stand-in for the repackaged ExoPlayer's DataSpec (com.google.internal.exoplayer2.upstream.DataSpec),
 * which no registry serves: a byte range of a uri, with an optional cache key.
 */
package com.google.internal.exoplayer2.upstream;

import android.net.Uri;
import android.support.annotation.Nullable;

public final class DataSpec {

    /** Length value meaning "up to the end". */
    public static final long LENGTH_UNSET = -1;

    public final Uri uri;
    public final long position;
    /** Bytes to read from position, or LENGTH_UNSET. */
    public final long length;
    @Nullable
    public final String key;

    public DataSpec(Uri uri, long position, long length, @Nullable String key) {
        if (position < 0 || (length <= 0 && length != LENGTH_UNSET)) {
            throw new IllegalArgumentException("bad range " + position + "+" + length);
        }
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }

    /** The part of this range that starts offset bytes later. */
    public DataSpec subrange(long offset) {
        long newLength = length == LENGTH_UNSET ? LENGTH_UNSET : length - offset;
        return new DataSpec(uri, position + offset, newLength, key);
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + ", " + key + "]";
    }
}
