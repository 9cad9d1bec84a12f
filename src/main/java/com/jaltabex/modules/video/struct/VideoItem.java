/*
 * Turns a protobuf AvatarInfo message into a video value that carries playback URLs, sizes,
 * duration, bitrate, frame rate and a cover image. The cover image is built by
 * VideoCoverItem.fromProto. Fields are package-private, set by fromProto and read through getters,
 * though height, width, mimeType and bucket have no getter.
 */
package com.jaltabex.modules.video.struct;

import com.jaltabex.modules.protobuf.detail.AvatarInfoOuterClass.AvatarInfo;

public class VideoItem {
    String url;
    int height;
    int width;
    int duration;
    String mimeType;
    long size;
    VideoCoverItem coverImage;
    String bucket;
    String safeUrl;
    String webpUrl;
    long webpSize;
    String originalUrl;
    long originalSize;
    String originalMimeType;
    long bitrate;
    float frameRate;

    /**
     * Copies scalar fields directly and converts the nested cover message. A protobuf message
     * getter returns a default instance when the field is unset. So coverImage is still a non-null
     * VideoCoverItem, holding empty strings and zeros, when no cover was sent.
     */
    public static VideoItem fromProto(AvatarInfo in) {
        VideoItem out = new VideoItem();
        out.url = in.getUrl();
        out.height = in.getHeight();
        out.width = in.getWidth();
        out.duration = in.getDuration();
        out.mimeType = in.getMimeType();
        out.size = in.getSize();
        // This relies on the cover field being of type CommentInfo, which is what
        // VideoCoverItem.fromProto accepts.
        out.coverImage = VideoCoverItem.fromProto(in.getCoverImage());
        out.bucket = in.getBucket();
        out.safeUrl = in.getSafeUrl();
        out.webpUrl = in.getWebpUrl();
        out.webpSize = in.getWebpSize();
        out.frameRate = in.getFrameRate();
        out.originalUrl = in.getOriginalUrl();
        out.originalSize = in.getOriginalSize();
        out.originalMimeType = in.getOriginalMimeType();
        out.bitrate = in.getBitrate();

        return out;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public long getOriginalSize() {
        return originalSize;
    }

    public String getOriginalMimeType() {
        return originalMimeType;
    }

    public long getBitrate() {
        return bitrate;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public long getWebpSize() {
        return webpSize;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public VideoCoverItem getCoverImage() {
        return coverImage;
    }

    public String getSafeUrl() {
        return safeUrl;
    }

    /**
     * Prints duration under the label "seconds". It leaves out the webp, original, bitrate and
     * frame-rate fields, so those won't show in this output.
     */
    @Override
    public String toString() {
        return "VideoItem{" +
                "url='" + url + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", seconds=" + duration +
                ", mimeType='" + mimeType + '\'' +
                ", size=" + size +
                ", coverImage=" + coverImage +
                ", bucket='" + bucket + '\'' +
                ", safeUrl='" + safeUrl + '\'' +
                '}';
    }
}
