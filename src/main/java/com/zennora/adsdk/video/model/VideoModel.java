/*
 * Plain mutable holder with no checks. Each setter stores its value exactly as given, and fields
 * that are never set stay null or 0.
 */
package com.zennora.adsdk.video.model;

import com.zennora.adsdk.video.ImageModel;

/**
 * One video to play: its URL, duration, size and cover image.
 */
public class VideoModel {
    /**
     * Any string is accepted, including null.
     */
    private String url;
    private int duration;
    private int width;
    private int height;
    /**
     * The cover is a separate ImageModel and stays null until setCoverImage is called.
     */
    private ImageModel coverImage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageModel getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(ImageModel coverImage) {
        this.coverImage = coverImage;
    }
}
