package com.jaltabex.modules.comment.struct;

import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.protobuf.messages6.NodeProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A reply under a comment. quoteReplies holds the reply it answers (only its id and user matter).
 * <p>
 * Read from a NodeInfo: name the reply id, type the comment id, description the text, location
 * the user, timestamp the time, count the likes, expanded the viewer's like, selected the viewer's
 * own reply, hidden written by the video's author, deleted liked by the author, locked under
 * review, archived written by a media account, children the answered reply.
 */
public class CommentReplyItem implements CommentRecord, Serializable {
    private String replyId;
    private String cmtId;
    private String content;
    private UserInfoItem user;
    private long replyTime;
    private int likeCnt;
    private boolean isLike;
    private boolean isSelf;
    private boolean isAuthor;
    private boolean isAuthorLike;
    private boolean isMedia;
    private List<CommentReplyItem> quoteReplies;

    /** Still under review: shown with the reviewing badge. */
    public boolean isAduit;

    public static CommentReplyItem fromReplyInfo(NodeProto.NodeInfo info) {
        CommentReplyItem item = new CommentReplyItem();
        item.replyId = info.getName();
        item.cmtId = info.getType();
        item.content = info.getDescription();
        item.user = UserInfoItem.fromPbUser(info.getLocation());
        item.replyTime = info.getTimestamp();
        item.likeCnt = info.getCount();
        item.isLike = info.isExpanded();
        item.isSelf = info.isSelected();
        item.isAuthor = info.isHidden();
        item.isAuthorLike = info.isDeleted();
        item.isAduit = info.isLocked();
        item.isMedia = info.isArchived();
        if (info.getChildrenList() != null && !info.getChildrenList().isEmpty()) {
            item.quoteReplies = fromReplyInfoList(info.getChildrenList());
        }
        return item;
    }

    public static List<CommentReplyItem> fromReplyInfoList(List<NodeProto.NodeInfo> infos) {
        List<CommentReplyItem> items = new ArrayList<>();
        if (infos == null) {
            return items;
        }
        for (NodeProto.NodeInfo info : infos) {
            items.add(fromReplyInfo(info));
        }
        return items;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getCmtId() {
        return cmtId;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public UserInfoItem getUser() {
        return user;
    }

    public void setUser(UserInfoItem user) {
        this.user = user;
    }

    public List<CommentReplyItem> getQuoteReplies() {
        return quoteReplies;
    }

    public void setQuoteReplies(List<CommentReplyItem> quoteReplies) {
        this.quoteReplies = quoteReplies;
    }

    public void setMedia(boolean media) {
        isMedia = media;
    }

    @Override
    public String getCRId() {
        return replyId;
    }

    @Override
    public void setCRId(String crId) {
        this.replyId = crId;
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

    /**
     * Replies are not answered in threads of their own, so a reply has none.
     */
    @Override
    public int getCRReplyCnt() {
        return 0;
    }

    @Override
    public long getCRTime() {
        return replyTime;
    }

    @Override
    public void setCRTime(long crTime) {
        this.replyTime = crTime;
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
        return "CommentReplyItem{replyId='" + replyId + "', cmtId='" + cmtId + "', user=" + user + '}';
    }
}
