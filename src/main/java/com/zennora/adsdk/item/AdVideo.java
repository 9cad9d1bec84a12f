/*
 * Extends AdBase with a video URL, an integer duration and an AdVideoSource. The source gives a
 * format, a bitrate and a list of AdBase variants.
 */
package com.zennora.adsdk.item;

import java.util.List;

public class AdVideo extends AdBase {
    private String videoUrl;
    private int duration;
    private AdVideoSource mediaSource;

    public void setMediaSource(AdVideoSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Variants reuse AdBase, so each one carries a name, label, limit and count rather than a URL
     * of its own.
     */
    public static class AdVideoSource {
        private String format;
        private int bitrate;
        private List<AdBase> variants;

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setVariants(List<AdBase> variants) {
            this.variants = variants;
        }
    }
}
