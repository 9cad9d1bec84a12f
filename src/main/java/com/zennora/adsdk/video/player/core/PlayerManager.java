package com.zennora.adsdk.video.player.core;

import com.zennora.adsdk.video.player.ExoVideoView;

/**
 * Keeps the ad video view that started last, so that only one plays at a time: starting another
 * stops the previous one, and release frees the current one's player.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private ExoVideoView currentPlayer;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentPlayer(ExoVideoView player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.stop();
        }
        currentPlayer = player;
    }

    public synchronized ExoVideoView getCurrentPlayer() {
        return currentPlayer;
    }

    /** Releases the current view's player; a view released here has to be set up again. */
    public synchronized void release() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
