/*
 * Playback contract met by PlayerDelegate, StubPlayer and the players that providers create.
 * prepare takes a VideoSource, setSurface and addListener attach output and callbacks, and start,
 * pause, seekTo and stop drive playback.
 */
package com.solmetro.player;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Surface;

public interface Player2 {

    String getName();

    void setVolume(float value);

    void seekTo(long ms);

    void setSurface(Surface surface);

    void prepare(@NonNull VideoSource videoSource);

    void setLogger(@NonNull PlayerLogger logger);

    void addListener(@NonNull PlayerListener listener);

    void start();

    void pause();

    void stop();

    void release();

    void reset();

    long getCurrentPosition();

    long getDuration();

    Looper getLooper();

    long getBufferedPosition();
}
