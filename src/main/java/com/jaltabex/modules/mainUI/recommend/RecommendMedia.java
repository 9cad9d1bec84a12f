/*
 * Holds one recommended author as a list row. fromProto maps a protobuf record to an author bean,
 * two domain labels with a combined display label, and up to three videos. The adapter and
 * controller read the row through its getters, and the controller writes pageName directly.
 * describe and toString build log text.
 */
package com.jaltabex.modules.mainUI.recommend;

import android.text.TextUtils;

import com.jaltabex.modules.protobuf.detail.ProtoMessages;
import com.jaltabex.modules.protobuf.message3.MessagesProto;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.StringUtils;

public class RecommendMedia {
    private SmallVideoItem.AuthorBean author;
    private String showDomain;
    private String domain1;
    private String domain2;
    private ContentModel leftVideo;
    private ContentModel middleVideo;
    private ContentModel rightVideo;
    private boolean checked;

    /**
     * Marked transient, so Java serialization skips it; the controller and adapter set it after
     * loading.
     */
    public transient String pageName; //带上当前页面，需要动态获取

    /**
     * Record fields map by position: name to media id, description to name, url to head, count to
     * fans, limit to works, and icon and label to the two domains.
     */
    public static RecommendMedia fromProto(MessagesProto.Record item) {
        RecommendMedia res = new RecommendMedia();
        SmallVideoItem.AuthorBean author = new SmallVideoItem.AuthorBean();
        author.setMediaId(item.getName());
        author.setName(item.getDescription());
        author.setHead(item.getUrl());
        author.setFansCnt(item.getCount());
        author.setWorksCnt(item.getLimit());
        res.author = author;
        res.domain1 = item.getIcon();
        res.domain2 = item.getLabel();
        // The display domain joins both labels with a slash when both are non-empty ("A" and "B"
        // give "A/B"). Otherwise it uses whichever one is set, passed through toSafeString.
        if (TextUtils.isEmpty(res.domain1)) {
            res.showDomain = StringUtils.toSafeString(res.domain2);
        } else if (!TextUtils.isEmpty(res.domain2)) {
            res.showDomain = res.domain1 + "/" + res.domain2;
        } else {
            res.showDomain = StringUtils.toSafeString(res.domain1);
        }
        // Videos fill left, middle, right in order and stop at the first missing entry, so
        // fromProto never gives a middle video without a left one.
        ProtoMessages.ArticleInfo media = CommonUtils.getItemAt(item.getEntriesList(),0);
        if (media != null) {
            res.leftVideo = ContentModel.fromPb(media);
            media = CommonUtils.getItemAt(item.getEntriesList(),1);
            if (media != null) {
                res.middleVideo = ContentModel.fromPb(media);
                media = CommonUtils.getItemAt(item.getEntriesList(),2);
                if (media != null) {
                    res.rightVideo = ContentModel.fromPb(media);
                }
            }
        }

        return res;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public SmallVideoItem.AuthorBean getAuthor() {
        return author;
    }

    public String getShowDomain() {
        return showDomain;
    }

    public String getDomain1() {
        return domain1;
    }

    public String getDomain2() {
        return domain2;
    }

    public ContentModel getLeftVideo() {
        return leftVideo;
    }

    public ContentModel getMiddleVideo() {
        return middleVideo;
    }

    public ContentModel getRightVideo() {
        return rightVideo;
    }

    public boolean hasVideos() {
        return leftVideo != null || middleVideo != null || rightVideo != null;
    }

    /**
     * Joins the ids of the videos present with slashes: ids a and b give "a/b".
     */
    public String getVideoIds() {
        StringBuilder sb = new StringBuilder();
        if (leftVideo != null) {
            sb.append(leftVideo.getId());
        }
        if (middleVideo != null) {
            sb.append("/").append(middleVideo.getId());
        }
        if (rightVideo != null) {
            sb.append("/").append(rightVideo.getId());
        }

        return sb.toString();
    }

    /**
     * Reads author without a null check; fromProto always sets it.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("wid=").append(author.getMediaId())
                .append(", name=").append(author.getName())
                .append(", fansCnt=").append(author.getFansCnt())
                .append(", workCnt=").append(author.getWorksCnt())
                .append(", domain=").append(showDomain)
                .append(", videos=[");
        sb.append(leftVideo != null ? "left=" + leftVideo.getId() + " " + leftVideo.getTitle() : "left=null");
        sb.append(middleVideo != null ? ", middle=" + middleVideo.getId() + " " + middleVideo.getTitle() : ", middle=null");
        sb.append(rightVideo != null ? ", right=" + rightVideo.getId() + " " + rightVideo.getTitle() : ", right=null");
        sb.append("]");

        return sb.toString();
    }

    @Override
    public String toString() {
        return "RecommendMedia{" +
                "authorBean=" + author +
                ", showDomain=" + showDomain +
                ", left=" + leftVideo +
                ", middle=" + middleVideo +
                ", right=" + rightVideo +
                '}';
    }
}
