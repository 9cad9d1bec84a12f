/*
 * Turns protobuf CommentInfo messages into plain cover-image values, either one at a time or as a
 * list. fromProtoList calls fromProto once per message. Fields are filled only by fromProto.
 * Getters exist for just the URLs and the main dimensions, while toString shows every field.
 */
package com.jaltabex.modules.video.struct;

import com.jaltabex.modules.protobuf.detail.CommentInfoOuterClass.CommentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoCoverItem {
    /**
     * Package-private, unlike the other fields, and without a getter. Code in this package reads
     * it directly.
     */
    int status;
    private int order;
    private String url;
    private int width;
    private int height;
    private String thumbnailUrl;
    private int thumbnailWidth;
    private int thumbnailHeight;
    private String mimeType;
    private String bucket;
    private String webpUrl;
    private String thumbnailWebpUrl;
    private String originalUrl;
    private int originalWidth;
    private int originalHeight;
    private String safeUrl;

    /**
     * Copies each message field one-to-one. Protobuf getters return empty strings and zeros for
     * unset fields, so strings set here are never null, provided the message itself is non-null.
     */
    public static VideoCoverItem fromProto(CommentInfo in) {
        VideoCoverItem out = new VideoCoverItem();
        out.order = in.getOrder();
        out.url = in.getUrl();
        out.width = in.getWidth();
        out.height = in.getHeight();
        out.thumbnailUrl = in.getThumbnailUrl();
        out.thumbnailWidth = in.getThumbnailWidth();
        out.thumbnailHeight = in.getThumbnailHeight();
        out.mimeType = in.getMimeType();
        out.status = in.getStatus();
        out.bucket = in.getBucket();
        out.webpUrl = in.getWebpUrl();
        out.thumbnailWebpUrl = in.getThumbnailWebpUrl();
        out.originalUrl = in.getOriginalUrl();
        out.originalWidth = in.getOriginalWidth();
        out.originalHeight = in.getOriginalHeight();
        out.safeUrl = in.getSafeUrl();
        return out;
    }

    /**
     * Null or empty input returns the shared immutable Collections.emptyList(), so callers must
     * not add to it. Otherwise it returns a new mutable ArrayList in the input order; three
     * messages give three items.
     */
    public static List<VideoCoverItem> fromProtoList(List<CommentInfo> list) {
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        List<VideoCoverItem> out = new ArrayList<>();
        for (CommentInfo c : list) {
            out.add(fromProto(c));
        }
        return out;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getSafeUrl() {
        return safeUrl;
    }

    /**
     * Includes order, mimeType, bucket, the webp URLs and the thumbnail and original sizes, which
     * have no getters, so this is the only way the class exposes them.
     */
    @Override
    public String toString() {
        return "VideoCoverItem{" +
                "order=" + order +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", thumbnailWidth=" + thumbnailWidth +
                ", thumbnailHeight=" + thumbnailHeight +
                ", mimeType='" + mimeType + '\'' +
                ", status=" + status +
                ", bucket='" + bucket + '\'' +
                ", webpUrl='" + webpUrl + '\'' +
                ", thumbnailWebpUrl='" + thumbnailWebpUrl + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                ", originalWidth=" + originalWidth +
                ", originalHeight=" + originalHeight +
                ", safeUrl='" + safeUrl + '\'' +
                '}';
    }
}
