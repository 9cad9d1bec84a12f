/*
 * Stand-in for the repackaged ExoPlayer's bandwidth meter (com.google.internal.exoplayer2.upstream.i),
 * which no registry serves: one per process, fed by the HTTP sources' real transfers.
 */
package com.google.internal.exoplayer2.upstream;

import android.content.Context;

public final class i {

    private static final i INSTANCE = new i();

    private long bitrateEstimate;

    private i() {
    }

    /** The process-wide meter. */
    public static i a(Context context) {
        return INSTANCE;
    }

    static i shared() {
        return INSTANCE;
    }

    /** Estimated bits per second, or 0 before any transfer was measured. */
    public synchronized long b() {
        return bitrateEstimate;
    }

    /** Records one finished transfer; the estimate is a moving average of the transfers' rates. */
    synchronized void onTransfer(long bytes, long elapsedMs) {
        if (bytes <= 0) {
            return;
        }
        long bitsPerSecond = bytes * 8000L / Math.max(1L, elapsedMs);
        bitrateEstimate = bitrateEstimate == 0 ? bitsPerSecond : (bitrateEstimate * 3 + bitsPerSecond) / 4;
    }
}
