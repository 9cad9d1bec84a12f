/*
 * Accessor contract for a comment-like record: id, content, like state and count, time, self and
 * author flags, author-like flag and posting user.
 */
package com.jaltabex.modules.comment.struct;

import com.jaltabex.modules.account.struct.UserInfoItem;

public interface CommentRecord {

    String getCRId();

    void setCRId(String crId);

    String getCRContent();

    void setCRContent(String crContent);

    boolean isCRLike();

    void setCRLike(boolean crLike);

    int getCRLikeCnt();

    void setCRLikeCnt(int crLikeCnt);

    /**
     * Reply count is the only property here with a getter but no setter.
     */
    int getCRReplyCnt();

    long getCRTime();

    void setCRTime(long crTime);

    boolean isCRSelf();

    void setCRSelf(boolean crSelf);

    boolean isAuthor();

    void setIsAuthor(boolean isAuthor);

    boolean isAuthorLike();

    void setIsAuthorLike(boolean isAuthorLike);

    UserInfoItem getCRUser();

    void setCRUser(UserInfoItem user);
}
