package com.jaltabex.modules.comment.func;

import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.struct.CommentItem;
import com.jaltabex.modules.comment.struct.CommentRecord;
import com.jaltabex.modules.comment.struct.CommentReplyItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One row of the comment list. type 0 is a comment, 1 a reply, 2 the "more replies" row of a
 * comment and 3 the list footer. Rows of type 0 and 1 read and write their comment or reply
 * through the CommentRecord methods; type 2 and 3 rows carry a load state instead.
 */
public class CommentViewModel implements CommentRecord {

    /** Where a comment the user just wrote stands. */
    public enum SendStatus {
        NONE, SENDING, FAIL, RESENDSUCCESS
    }

    public int type;
    /** The comment of a type 0 row, and the comment whose replies a type 2 row pages. */
    public CommentItem comment;
    public CommentReplyItem replyItem;
    /** Paging of a type 2 or type 3 row. */
    public CommentLoadState loadState;
    /** The footer covers the list while a sent comment is placed. */
    public boolean footerLoading;
    public SendStatus sendStatus = SendStatus.NONE;
    /** The row fades its highlight in once it is bound. */
    public boolean highlight;

    public CommentViewModel() {
        this(0, null, null);
    }

    public CommentViewModel(int type, CommentItem comment, CommentReplyItem replyItem) {
        this.type = type;
        this.comment = comment;
        this.replyItem = replyItem;
    }

    /**
     * The ids of the comment and of the replies that came with it.
     */
    public static HashSet<String> collectIds(CommentItem comment) {
        HashSet<String> ids = new HashSet<>();
        if (comment == null) {
            return ids;
        }
        if (comment.getCmtId() != null) {
            ids.add(comment.getCmtId());
        }
        for (CommentReplyItem reply : comment.getReplies()) {
            if (reply.getReplyId() != null) {
                ids.add(reply.getReplyId());
            }
        }
        return ids;
    }

    /**
     * The rows of the comment a message or danmu points at, highlighted.
     */
    public static List<CommentViewModel> fromMainComment(CommentItem comment, long queryTime) {
        List<CommentViewModel> models = fromComment(comment, queryTime);
        if (!models.isEmpty()) {
            models.get(0).highlight = true;
        }
        return models;
    }

    public static List<CommentViewModel> fromComments(List<CommentItem> comments, long queryTime) {
        List<CommentViewModel> models = new ArrayList<>();
        if (comments == null) {
            return models;
        }
        for (CommentItem comment : comments) {
            models.addAll(fromComment(comment, queryTime));
        }
        return models;
    }

    /**
     * Reply rows of a loaded reply page. The page's more-replies row stays where it is, so
     * hasMore needs no row here.
     */
    public static List<CommentViewModel> fromReplies(List<CommentReplyItem> replies, boolean hasMore) {
        List<CommentViewModel> models = new ArrayList<>();
        if (replies == null) {
            return models;
        }
        for (CommentReplyItem reply : replies) {
            models.add(new CommentViewModel(1, null, reply));
        }
        return models;
    }

    /**
     * A comment row, its reply rows, and a more-replies row when the comment has more replies than
     * came with it. That row's state echoes the page's query time and lists the replies shown.
     */
    private static List<CommentViewModel> fromComment(CommentItem comment, long queryTime) {
        List<CommentViewModel> models = new ArrayList<>();
        if (comment == null) {
            return models;
        }
        models.add(new CommentViewModel(0, comment, null));
        List<String> shownIds = new ArrayList<>();
        for (CommentReplyItem reply : comment.getReplies()) {
            models.add(new CommentViewModel(1, null, reply));
            shownIds.add(reply.getReplyId());
        }
        int remain = comment.getReplyCnt() - shownIds.size();
        if (remain > 0) {
            CommentViewModel more = new CommentViewModel(2, comment, null);
            CommentLoadState state = new CommentLoadState();
            state.cursor = comment.getCmtId();
            state.ids = shownIds;
            state.page = remain;
            state.hasMore = true;
            state.status = (int) queryTime;
            more.loadState = state;
            models.add(more);
        }
        return models;
    }

    /**
     * The comment of a type 0 row or the reply of a type 1 row; null for the other rows.
     */
    public CommentRecord getContentItem() {
        if (type == 0) {
            return comment;
        }
        if (type == 1) {
            return replyItem;
        }
        return null;
    }

    public boolean isContentItem() {
        return getContentItem() != null;
    }

    @Override
    public String getCRId() {
        CommentRecord item = getContentItem();
        return item != null ? item.getCRId() : null;
    }

    @Override
    public void setCRId(String crId) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setCRId(crId);
        }
    }

    @Override
    public String getCRContent() {
        CommentRecord item = getContentItem();
        return item != null ? item.getCRContent() : null;
    }

    @Override
    public void setCRContent(String crContent) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setCRContent(crContent);
        }
    }

    @Override
    public boolean isCRLike() {
        CommentRecord item = getContentItem();
        return item != null && item.isCRLike();
    }

    @Override
    public void setCRLike(boolean crLike) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setCRLike(crLike);
        }
    }

    @Override
    public int getCRLikeCnt() {
        CommentRecord item = getContentItem();
        return item != null ? item.getCRLikeCnt() : 0;
    }

    @Override
    public void setCRLikeCnt(int crLikeCnt) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setCRLikeCnt(crLikeCnt);
        }
    }

    @Override
    public int getCRReplyCnt() {
        CommentRecord item = getContentItem();
        return item != null ? item.getCRReplyCnt() : 0;
    }

    @Override
    public long getCRTime() {
        CommentRecord item = getContentItem();
        return item != null ? item.getCRTime() : 0;
    }

    @Override
    public void setCRTime(long crTime) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setCRTime(crTime);
        }
    }

    @Override
    public boolean isCRSelf() {
        CommentRecord item = getContentItem();
        return item != null && item.isCRSelf();
    }

    @Override
    public void setCRSelf(boolean crSelf) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setCRSelf(crSelf);
        }
    }

    @Override
    public boolean isAuthor() {
        CommentRecord item = getContentItem();
        return item != null && item.isAuthor();
    }

    @Override
    public void setIsAuthor(boolean isAuthor) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setIsAuthor(isAuthor);
        }
    }

    @Override
    public boolean isAuthorLike() {
        CommentRecord item = getContentItem();
        return item != null && item.isAuthorLike();
    }

    @Override
    public void setIsAuthorLike(boolean isAuthorLike) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setIsAuthorLike(isAuthorLike);
        }
    }

    @Override
    public UserInfoItem getCRUser() {
        CommentRecord item = getContentItem();
        return item != null ? item.getCRUser() : null;
    }

    @Override
    public void setCRUser(UserInfoItem user) {
        CommentRecord item = getContentItem();
        if (item != null) {
            item.setCRUser(user);
        }
    }

    @Override
    public String toString() {
        return "CommentViewModel{type=" + type + ", comment=" + comment + ", replyItem=" + replyItem + '}';
    }
}
