/*
 * Holds video player options: buffer size, auto-play, looping, control visibility and full screen.
 * Callers either create an instance and use the public setters, or collect values in the nested
 * Builder. The Builder's build() copies every collected value onto a fresh instance through the
 * setters.
 */
package com.zennora.adsdk.video.api;

/**
 * 播放器配置
 */
public class PlayerConfig {

    /**
     * No public setter exists, so only Builder.build() can write this value, through the private
     * setBufferSize.
     */
    private int bufferSize;
    private boolean looping = false;
    private boolean controlsVisible = true;
    private boolean fullScreen = false;
    private boolean autoPlay = true;

    /**
     * Fields start at Java defaults (0 and false), so build() yields autoPlay and controlsVisible
     * false unless the matching with-methods are called, whereas new PlayerConfig() starts both
     * true.
     */
    public static class Builder {
        private int bufferSize;
        private boolean autoPlay;
        private boolean isLooping;
        private boolean controlsVisible;
        private boolean isFullScreen;

        public Builder withAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder withLooping(boolean isLooping) {
            this.isLooping = isLooping;
            return this;
        }

        public Builder withControlsVisible(boolean controlsVisible) {
            this.controlsVisible = controlsVisible;
            return this;
        }

        public Builder withFullScreen(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
            return this;
        }

        /**
         * Each call creates a new instance, so one Builder can produce several independent
         * configs.
         */
        public PlayerConfig build() {
            PlayerConfig config = new PlayerConfig();
            config.setBufferSize(bufferSize);
            config.setAutoPlay(autoPlay);
            config.setControlsVisible(controlsVisible);
            config.setFullScreen(isFullScreen);
            config.setLooping(isLooping);
            return config;
        }
    }

    public PlayerConfig() {
    }

    /**
     * Private, so among the shown code only the nested Builder reaches it.
     */
    private void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
