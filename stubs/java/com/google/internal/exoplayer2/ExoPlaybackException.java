/*
 * Stand-in for the repackaged ExoPlayer's playback error (com.google.internal.exoplayer2.ExoPlaybackException),
 * which no registry serves. Carries the numeric type and the cause.
 */
package com.google.internal.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    /** The error came from loading the media (network, file, cache). */
    public static final int TYPE_SOURCE = 0;
    /** The error came from rendering. */
    public static final int TYPE_RENDERER = 1;
    /** Anything else. */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause);
    }
}
