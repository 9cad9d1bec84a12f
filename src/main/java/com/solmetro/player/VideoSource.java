/*
 * Fixed description of what a player should load and how: URI, looping, autoplay, start offset,
 * volume and mute. Instances come only from VideoSourceBuilder, since the constructor is private.
 * build copies the builder's current fields, so one builder can produce several sources. Fields
 * never set keep Java defaults, false and 0, except volume, which starts at 1.0.
 */
package com.solmetro.player;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;

@SuppressWarnings({"WeakerAccess", "unused"})
public class VideoSource {

    @NonNull
    public final Uri uri;
    public final boolean repeat;
    public final boolean playWhenReady;
    public final long startPositionMs;
    public final float volume;
    public final boolean isMute;

    private VideoSource(@NonNull Uri uri, boolean repeat, boolean playWhenReady,
                        long startPositionMs, float volume, boolean isMute) {
        this.uri = uri;
        this.repeat = repeat;
        this.playWhenReady = playWhenReady;
        this.startPositionMs = startPositionMs;
        this.volume = volume;
        this.isMute = isMute;
    }

    @Override
    public String toString() {
        return "VideoSource{ "
                + "uri = " + uri
                + ", playWhenReady = " + playWhenReady
                + ", startPositionMs = " + startPositionMs
                + ", isMute = " + isMute
                + ", repeat = " + repeat
                + "}";
    }

    public final static class VideoSourceBuilder {

        private Uri uri;
        private boolean repeat;
        private boolean playWhenReady;
        private long startPositionMs;
        private boolean mute;
        private float volume = 1.0f;

        public VideoSourceBuilder setVolume(float volume) {
            this.volume = Math.max(1.0f, volume);
            return this;
        }

        public VideoSourceBuilder setStartPositionMs(long startPositionMs) {
            this.startPositionMs = startPositionMs;
            return this;
        }

        public VideoSourceBuilder setUri(@NonNull String uri) {
            // Uri.parse keeps the string's own scheme, e.g. an http address or a content URI;
            // setFilePath is the variant for bare paths.
            this.uri = Uri.parse(uri);
            return this;
        }

        public VideoSourceBuilder setRepeat(boolean repeat) {
            this.repeat = repeat;
            return this;
        }

        public VideoSource build() {
            return new VideoSource(uri, repeat, playWhenReady, startPositionMs, volume, mute);
        }

        public VideoSourceBuilder setFilePath(@NonNull String filePath) {
            // Turns a path such as /sdcard/a.mp4 into a file URI; whichever of setUri or
            // setFilePath runs last sets uri.
            this.uri = Uri.fromFile(new File(filePath));
            return this;
        }

        public VideoSourceBuilder setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
            return this;
        }

        public VideoSourceBuilder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }
    }
}
