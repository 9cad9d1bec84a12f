/*
 * Player2 that plays nothing, handed out by StubPlayerProvider. Every command is ignored, and
 * listeners and loggers are dropped, so no callback ever fires. Positions and duration read 0 and
 * the name is empty. getLooper returns the main looper rather than null, so callers that post to
 * the player's looper still run, on the main thread.
 */
package com.solmetro.player.stub;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Surface;

import com.solmetro.player.PlayerListener;
import com.solmetro.player.PlayerLogger;
import com.solmetro.player.Player2;
import com.solmetro.player.VideoSource;

public class StubPlayer implements Player2 {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void setVolume(float value) {
        // no-op
    }

    @Override
    public void seekTo(long ms) {
        // no-op
    }

    @Override
    public void setSurface(Surface surface) {
        // no-op
    }

    @Override
    public void prepare(@NonNull VideoSource videoSource) {
        // no-op
    }

    @Override
    public void setLogger(@NonNull PlayerLogger logger) {
        // no-op
    }

    @Override
    public void addListener(@NonNull PlayerListener listener) {
        // no-op
    }

    @Override
    public void start() {
        // no-op
    }

    @Override
    public void pause() {
        // no-op
    }

    @Override
    public void stop() {
        // no-op
    }

    @Override
    public void release() {
        // no-op
    }

    @Override
    public void reset() {
        // no-op
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public Looper getLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }
}
