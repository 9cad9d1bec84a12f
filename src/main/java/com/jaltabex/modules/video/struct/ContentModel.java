/*
 * Holds one content item, a post with author, media, counts and mentions, built from a protobuf
 * ArticleInfo by fromPb and fromPbList. fromPb maps proto accessors to fields whose names differ
 * from them, e.g. id from getAuthor, title from getSource, content from getSummary and
 * approvalCount from getViews, so that method is the reference for which proto field feeds which.
 * Fields it does not fill, such as summary, shareUrl, coverUrl, attachments, adParam, rank and
 * lastPlayTime, are set later through setters. Two models are equal when their ids are equal,
 * whatever else differs.
 */
package com.jaltabex.modules.video.struct;

import android.text.TextUtils;

import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.protobuf.detail.ProtoMessages;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentModel {
    private String id;
    private String title;

    private String content;

    /**
     * Filled from the proto's getCount in fromPb.
     */
    private int contentType;

    private MediaAccountItem author;

    private List<VideoCoverItem> images;

    private List<OperateData.OperateItem> attachments;

    private List<MediaAccountItem> atMedias;
    private int approvalCount;
    private int commentCount;
    private long visitCount;
    /**
     * Package-private with no accessor in this class; fromPb fills it from getShares.
     */
    int forwardCount;

    private VideoItem video;

    private PoiItem addressPoi;

    private List<String> topics;

    private int followAuthorFlag;
    private boolean isApproval;

    private String language;
    private String summary;
    private long createDt;
    private long seq;
    private String sourceId;

    private int shareType;
    private String shareUrl;
    private int interactStatus;
    private int collectStatus;
    private String sourceUrl;
    private String coverUrl;

    private MdaParam adParam;
    /**
     * These three lists stay null when the proto has no content info; otherwise each is non-null,
     * possibly empty.
     */
    List<String> atIds;
    List<String> atAccountIds;
    List<String> atNames;

    private boolean topPinned;
    private int status;

    private long lastPlayTime;
    private String subtitle;
    private int rank;

    public int version = 2;

    /**
     * Copies proto fields one by one; the nested author, images, mentions, video and address go
     * through their own factory methods. pb itself is not checked for null.
     */
    public static ContentModel fromPb(ProtoMessages.ArticleInfo pb) {
        ContentModel bean = new ContentModel();
        bean.id = pb.getAuthor();
        bean.title = pb.getSource();
        bean.content = pb.getSummary();
        bean.contentType = pb.getCount();
        bean.author = MediaAccountItem.fromPbMedia(pb.getThumbnail());
        bean.images = VideoCoverItem.fromProtoList(pb.getComments());
        bean.atMedias = MediaAccountItem.fromPbMediaList(pb.getImages());
        bean.approvalCount = pb.getViews();
        bean.commentCount = pb.getLikes();
        bean.visitCount = pb.getTimestamp();
        bean.forwardCount = pb.getShares();
        bean.video = VideoItem.fromProto(pb.getAvatar());
        bean.addressPoi = PoiItem.fromPbAddressPoi(pb.getCover());
        bean.topics = pb.getTagList();
        bean.followAuthorFlag = pb.getRank();
        bean.isApproval = pb.getPinned();
        bean.status = pb.getLevel();
        bean.language = pb.getLink();
        bean.createDt = pb.getStartTime();
        bean.seq = pb.getEndTime();
        bean.sourceId = pb.getUrl();
        bean.shareType = pb.getReplies();
        // Replaces the list assigned above with a new ArrayList of the same tags, so topics can be
        // changed without touching the proto's list.
        bean.topics = new ArrayList<>();
        bean.topics.addAll(pb.getTagList());
        bean.topPinned = pb.getFlagged();
        bean.isApproval = pb.getPinned();
        // Mention ids, account ids and names each merge a list field with a single field: the list
        // goes in first, then the single value is appended only if non-empty and not already
        // present. Example: atIds [a, b] with atId b stays [a, b]; with atId c it becomes [a, b,
        // c].
        if (null != pb.getContentInfo()) {
            if (bean.atIds == null) {
                bean.atIds = new ArrayList<>();
            }
            if (!CommonUtils.isCollectionEmpty(pb.getContentInfo().getAtIds())) {
                bean.atIds.addAll(pb.getContentInfo().getAtIds());
            }
            String atId = pb.getContentInfo().getAtId();
            if (!TextUtils.isEmpty(atId) && !bean.atIds.contains(atId)) {
                bean.atIds.add(atId);
            }

            // Same merge for account ids.
            if (bean.atAccountIds == null) {
                bean.atAccountIds = new ArrayList<>();
            }
            if (!CommonUtils.isCollectionEmpty(pb.getContentInfo().getAtAccountIds())) {
                bean.atAccountIds.addAll(pb.getContentInfo().getAtAccountIds());
            }
            String atAccountId = pb.getContentInfo().getAtAccountId();
            if (!TextUtils.isEmpty(atAccountId) && !bean.atAccountIds.contains(atAccountId)) {
                bean.atAccountIds.add(atAccountId);
            }

            // Same merge for names; the three lists are merged separately, so their positions need
            // not line up.
            if (bean.atNames == null) {
                bean.atNames = new ArrayList<>();
            }
            if (!CommonUtils.isCollectionEmpty(pb.getContentInfo().getAtNames())) {
                bean.atNames.addAll(pb.getContentInfo().getAtNames());
            }
            String atName = pb.getContentInfo().getAtName();
            if (!TextUtils.isEmpty(atName) && !bean.atNames.contains(atName)) {
                bean.atNames.add(atName);
            }
        }
        return bean;
    }

    /**
     * Null or empty input returns Collections.emptyList(), which cannot be modified; otherwise a
     * new list in input order, one model per proto.
     */
    public static List<ContentModel> fromPbList(List<ProtoMessages.ArticleInfo> pbList) {
        if (pbList == null || pbList.isEmpty()) {
            return Collections.emptyList();
        }
        List<ContentModel> contentList = new ArrayList<>();
        for (ProtoMessages.ArticleInfo pb : pbList) {
            ContentModel contentModel = fromPb(pb);
            contentList.add(contentModel);
        }
        return contentList;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getAtAccountIds() {
        return atAccountIds;
    }

    public List<String> getAtNames() {
        return atNames;
    }

    public List<String> getAtIds() {
        return atIds;
    }

    public boolean isTopPinned() {
        return topPinned;
    }

    public MdaParam getAdParam() {
        return adParam;
    }

    public List<OperateData.OperateItem> getAttachments() {
        return attachments;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * rank and lastPlayTime are set only through setters; fromPb leaves them 0.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public void setAdParam(MdaParam adParam) {
        this.adParam = adParam;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setApproval(boolean approval) {
        isApproval = approval;
    }

    public String getId() {
        return id;
    }

    public void setApprovalCount(int approvalCount) {
        this.approvalCount = approvalCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setAttachments(List<OperateData.OperateItem> attachments) {
        this.attachments = attachments;
    }

    public void setTopPinned(boolean topPinned) {
        this.topPinned = topPinned;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFollowAuthorFlag(int followAuthorFlag) {
        this.followAuthorFlag = followAuthorFlag;
    }

    public String getContent() {
        return content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setInteractStatus(int interactStatus) {
        this.interactStatus = interactStatus;
    }

    public int getRank() {
        return rank;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public MediaAccountItem getAuthor() {
        return author;
    }

    public int getApprovalCount() {
        return approvalCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getVisitCount() {
        return visitCount;
    }

    public VideoItem getVideo() {
        return video;
    }

    public PoiItem getAddressPoi() {
        return addressPoi;
    }

    public List<String> getTopics() {
        return topics;
    }

    public int getFollowAuthorFlag() {
        return followAuthorFlag;
    }

    public boolean isApproval() {
        return isApproval;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateDt() {
        return createDt;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public long getSeq() {
        return seq;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getInteractStatus() {
        return interactStatus;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Compares ids only, through equalsSafe, and requires the exact same class, so a subclass
     * instance never equals a ContentModel.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ContentModel that = (ContentModel) obj;
        return StringUtils.equalsSafe(id, that.id);
    }

    /**
     * Hashes the id alone, matching equals, so list and set lookups treat two models with one id
     * as the same item.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Prints only part of the fields, with followAuthorFlag under the label isFollowAuthor.
     */
    @Override
    public String toString() {
        return "ContentModel{" +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentType=" + contentType +
                ", author=" + author +
                ", images=" + images +
                ", atMedias=" + atMedias +
                ", approvalCount=" + approvalCount +
                ", commentCount=" + commentCount +
                ", visitCount=" + visitCount +
                ", forwardCount=" + forwardCount +
                ", video=" + video +
                ", addressPoi=" + addressPoi +
                ", topics=" + topics +
                ", isFollowAuthor=" + followAuthorFlag +
                ", isApproval=" + isApproval +
                ", status=" + status +
                ", language='" + language + '\'' +
                ", createDt=" + createDt +
                ", seq=" + seq +
                '}';
    }
}
