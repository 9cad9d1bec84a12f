/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2;

/** A playback failure; type tells where it came from. */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    public ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
