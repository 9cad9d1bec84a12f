package com.jaltabex.modules.comment.struct;

import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.protobuf.message2.ProfileMessageOuter;
import com.jaltabex.modules.protobuf.messages6.NodeProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A top-level comment on a video, with the first replies the list shows under it.
 * <p>
 * Read from a ProfileMessage: title the comment id, subtitle the text, info the user, timestamp
 * the time, count the likes, score the reply count, enabled the viewer's like, visible the
 * viewer's own comment, starred written by the video's author, pinned liked by the author, muted
 * pinned on top, locked under review, shared written by a media account, verified deleted, items
 * the first replies.
 */
public class CommentItem implements CommentRecord, Serializable {
    private String cmtId;
    private String content;
    private UserInfoItem user;
    private long cmtTime;
    private int likeCnt;
    private int replyCnt;
    private boolean isLike;
    private boolean isSelf;
    private boolean isAuthor;
    private boolean isAuthorLike;
    private boolean isMedia;
    private boolean isDelete;
    private List<CommentReplyItem> replies;

    /** Pinned on top of the list. */
    public boolean isTop;
    /** Still under review: shown with the reviewing badge. */
    public boolean isAduit;
    /** The comment a message or danmu asked to highlight. */
    public boolean isNeedHl;

    public static CommentItem fromCommentInfo(ProfileMessageOuter.ProfileMessage info) {
        CommentItem item = new CommentItem();
        item.cmtId = info.getTitle();
        item.content = info.getSubtitle();
        item.user = UserInfoItem.fromPbUser(info.getInfo());
        item.cmtTime = info.getTimestamp();
        item.likeCnt = info.getCount();
        item.replyCnt = info.getScore();
        item.isLike = info.getEnabled();
        item.isSelf = info.isVisible();
        item.isAuthor = info.isStarred();
        item.isAuthorLike = info.isPinned();
        item.isTop = info.isMuted();
        item.isAduit = info.isLocked();
        item.isMedia = info.isShared();
        item.isDelete = info.isVerified();
        List<NodeProto.NodeInfo> nodes = info.getItems();
        item.replies = CommentReplyItem.fromReplyInfoList(nodes);
        for (CommentReplyItem reply : item.replies) {
            if (reply.getCmtId() == null || reply.getCmtId().isEmpty()) {
                reply.setCmtId(item.cmtId);
            }
        }
        return item;
    }

    public static List<CommentItem> fromCommentInfoList(List<ProfileMessageOuter.ProfileMessage> infos) {
        List<CommentItem> items = new ArrayList<>();
        if (infos == null) {
            return items;
        }
        for (ProfileMessageOuter.ProfileMessage info : infos) {
            items.add(fromCommentInfo(info));
        }
        return items;
    }

    public String getCmtId() {
        return cmtId;
    }

    public String getContent() {
        return content;
    }

    public UserInfoItem getUser() {
        return user;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    /**
     * The replies that came with the comment; never null.
     */
    public List<CommentReplyItem> getReplies() {
        if (replies == null) {
            replies = new ArrayList<>();
        }
        return replies;
    }

    public void setMedia(boolean media) {
        isMedia = media;
    }

    public boolean isDelete() {
        return isDelete;
    }

    @Override
    public String getCRId() {
        return cmtId;
    }

    @Override
    public void setCRId(String crId) {
        this.cmtId = crId;
    }

    @Override
    public String getCRContent() {
        return content;
    }

    @Override
    public void setCRContent(String crContent) {
        this.content = crContent;
    }

    @Override
    public boolean isCRLike() {
        return isLike;
    }

    @Override
    public void setCRLike(boolean crLike) {
        this.isLike = crLike;
    }

    @Override
    public int getCRLikeCnt() {
        return likeCnt;
    }

    @Override
    public void setCRLikeCnt(int crLikeCnt) {
        this.likeCnt = Math.max(0, crLikeCnt);
    }

    @Override
    public int getCRReplyCnt() {
        return replyCnt;
    }

    @Override
    public long getCRTime() {
        return cmtTime;
    }

    @Override
    public void setCRTime(long crTime) {
        this.cmtTime = crTime;
    }

    @Override
    public boolean isCRSelf() {
        return isSelf;
    }

    @Override
    public void setCRSelf(boolean crSelf) {
        this.isSelf = crSelf;
    }

    @Override
    public boolean isAuthor() {
        return isAuthor;
    }

    @Override
    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    @Override
    public boolean isAuthorLike() {
        return isAuthorLike;
    }

    @Override
    public void setIsAuthorLike(boolean isAuthorLike) {
        this.isAuthorLike = isAuthorLike;
    }

    @Override
    public UserInfoItem getCRUser() {
        return user;
    }

    @Override
    public void setCRUser(UserInfoItem user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "CommentItem{cmtId='" + cmtId + "', replyCnt=" + replyCnt + ", likeCnt=" + likeCnt
                + ", isTop=" + isTop + ", user=" + user + '}';
    }
}
