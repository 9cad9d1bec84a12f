/*
 * Stand-in for the repackaged ExoPlayer's transfer listener (com.google.internal.exoplayer2.upstream.q),
 * which no registry serves: told of the bytes an HTTP source transfers.
 */
package com.google.internal.exoplayer2.upstream;

public interface q {

    void onBytesTransferred(g source, int bytes);
}
