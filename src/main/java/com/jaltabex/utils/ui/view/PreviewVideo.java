/*
 * Plays a video file in a loop: setUp registers a prepared listener that turns looping on, then
 * hands the path to VideoView. startPlay and resume both just call start, and release stops
 * playback.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays one local video file over and over, for previews.
 */
public class PreviewVideo extends VideoView {

    public PreviewVideo(Context context) {
        super(context);
    }

    public PreviewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUp(String path) {
        // The listener is set before setVideoPath, so it is in place when preparation finishes.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        setVideoPath(path);
    }

    public void startPlay() {
        start();
    }

    @Override
    public void resume() {
        start();
    }

    public void release() {
        stopPlayback();
    }
}
