/*
 * Holds either a URL with a ratio or a width and height; each constructor leaves the other fields
 * null or zero.
 */
package com.zennora.adsdk.video.player;

public class MediaInfo2 {
    public String url;
    public float ratio;
    public int width;
    public int height;

    public MediaInfo2(String url, float ratio) {
        this.url = url;
        this.ratio = ratio;
    }

    public MediaInfo2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
