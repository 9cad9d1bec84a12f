/*
 * Creates one MediaPlayer per instance in the constructor and keeps it privately.
 */
package com.zennora.adsdk.video;

import android.media.MediaPlayer;

public class MediaPlayerVideoPlayer extends AbstractVideoPlayer {

    private MediaPlayer mediaPlayer ;

    public MediaPlayerVideoPlayer() {
        mediaPlayer = new MediaPlayer();
    }
}
