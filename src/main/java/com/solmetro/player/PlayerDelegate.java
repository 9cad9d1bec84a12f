/*
 * Forwards every Player2 call unchanged, on the caller's thread, to the player given at
 * construction, and returns its results as is. PlayerFactory wraps each player from its provider
 * in one, so callers get this concrete type whether the provider built a StubPlayer or
 * CacheProvider's player.
 */
package com.solmetro.player;

import android.os.Looper;
import android.view.Surface;

/**
 * Делегирует все вызовы обёрнутому плееру
 */
public class PlayerDelegate implements Player2 {

    /**
     * The only state; it is set once and never null-checked, so a null player throws on the first
     * forwarded call.
     */
    private final Player2 player;

    /**
     * Package-private, so code outside com.solmetro.player obtains one through
     * PlayerFactory.createPlayer.
     */
    PlayerDelegate(Player2 player) {
        this.player = player;
    }

    @Override
    public String getName() {
        return player.getName();
    }

    @Override
    public void setVolume(float value) {
        player.setVolume(value);
    }

    @Override
    public void seekTo(long ms) {
        player.seekTo(ms);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void prepare(VideoSource source) {
        player.prepare(source);
    }

    @Override
    public void setLogger(PlayerLogger logger) {
        player.setLogger(logger);
    }

    @Override
    public void addListener(PlayerListener listener) {
        player.addListener(listener);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void release() {
        // The wrapper keeps its reference after release, so later calls still reach the released
        // player.
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public Looper getLooper() {
        // Returns the wrapped player's looper, e.g. the main looper for a StubPlayer, so callers
        // post to the thread that player uses.
        return player.getLooper();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }
}
