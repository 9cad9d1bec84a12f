/*
 * Serializable description of an image: main and thumbnail URLs and sizes plus a MIME type. Two
 * derived flags are recomputed by setters: gif when the MIME type contains "gif", and long when
 * one side is at least three times the other. Only setWidth, setHeight and setMimeType refresh the
 * flags, and only when the value changes. Deserialization restores the stored flags as they were.
 */
package com.zennora.adsdk.video;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageModel implements Serializable {
    private static final long serialVersionUID = -2359584760339949240L;
    private String url;
    private String thumbnailUrl;
    private int width;
    private int thumbnailWidth;
    private int height;
    private int thumbnailHeight;
    private String mimeType;

    private boolean gifImage;
    private boolean longImage;

    private void checkGifImage() {
        // The match is case-sensitive: "image/gif" sets the flag, while a null type clears it.
        gifImage = mimeType != null ? mimeType.contains("gif") : false;
    }

    private void checkLongImage() {
        // Uses integer division: 300x900 gives 900/300 = 3, so long; 300x899 gives 2, so not long.
        // A zero or negative side yields false before any division, avoiding division by zero.
        longImage = height > 0 && width > 0 && ((height / width) >= 3 || (width / height) >= 3);
    }


    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isGif() {
        return gifImage;
    }

    public boolean isLong() {
        return longImage;
    }

    public void setHeight(int height) {
        // Setting the current value skips the recompute; since fields start at 0, setting 0 leaves
        // the flag false.
        if (this.height != height) {
            this.height = height;
            checkLongImage();
        }

    }

    public void setMimeType(String mimeType) {
        // TextUtils.equals treats two nulls as equal, so setting null again changes nothing.
        if (!TextUtils.equals(this.mimeType, mimeType)) {
            this.mimeType = mimeType;
            checkGifImage();
        }
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        if (this.width != width) {
            this.width = width;
            checkLongImage();
        }
    }
}
