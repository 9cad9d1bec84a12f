/*
 * Converts four kinds of protobuf message (likes, comments, follows and system notices) into one
 * flat model, tagging each with msgType 1 to 4 so callers know which group of fields is filled.
 * Each static factory fills only its own group and leaves the other fields at their defaults; the
 * list variants convert each element and drop null results. Like and comment conversions recurse
 * into nested messages, building a small tree of models. Identity rests on seq alone, because
 * equals and hashCode both use it. The read and reported flags are never set from protobuf and are
 * set only through their setters.
 */
package com.jaltabex.modules.mine.model;

import android.support.annotation.Nullable;

import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.protobuf.message.ApprovalOuterClass;
import com.jaltabex.modules.protobuf.message.FeedMessages;
import com.jaltabex.modules.protobuf.message.FollowProto;
import com.jaltabex.modules.protobuf.message.MessageProto;
import com.jaltabex.modules.protobuf.message.NotifyProto;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageModel {
    private int msgType;// 1-赞消息，2-评论消息，3-关注，4-系统公告

    /**
     * Not filled by any factory; it changes only through setRead.
     */
    private boolean read;

    private boolean reported;//用于标记当前用户是否已读（true-已读，false-未读）

    long updateTime;//收到消息的时间，关注没有

    /**
     * Filled by the like, comment and notice factories, or copied from the message passed to
     * setPbMessage.
     */
    private String sourceId;

    /**
     * Set by every factory and is the only value equals and hashCode look at.
     */
    long seq;

    MessageProto.PbMessage pbMessage;

    UserInfoItem user;

    ContentModel content;

    long createDt;

    boolean isAuthor;

    String text;

    /**
     * Only comment messages fill parentCmt and replyCmt, and only like messages fill targetCmt.
     */
    MessageModel parentCmt;

    MessageModel targetCmt;

    //评论
    MessageModel replyCmt;

    /**
     * Filled only for comment messages; isDeleted returns this same flag.
     */
    boolean followed;
    /**
     * For any message other than a like, getCmtId returns this value.
     */
    String signature;
    //关注消息才有
    String header;
    String nickName;
    long followTime;
    String uid;
    String wid;
    boolean isVerified;
    String avatarUrl;
    String bgUrl;

    //系统公告才有
    String title;
    String subtitle;
    String summary;
    String desc;
    String mediaId;

    /**
     * Builds a type 1 model and returns null for null input. updateTime copies createDt, so
     * getUpdateTime gives the like's creation time.
     */
    @Nullable
    public static MessageModel fromLikePb(ApprovalOuterClass.ApprovalMessage msg) {
        if (msg == null) return null;

        MessageModel model = new MessageModel();
        model.user = UserInfoItem.fromPbUser(msg.getUser());

        model.createDt = msg.getCreateDt();
        model.sourceId = msg.getSourceId();
        // Protobuf getters return a default instance when a field is absent; checking first keeps
        // targetCmt null instead of holding an empty model.
        if (msg.hasTargetCmt()) {
            // The nested target goes through the same method, so it is also tagged type 1.
            model.targetCmt = fromLikePb(msg.getTargetCmt());
        }
        model.seq = msg.getSeq();
        model.content = ContentModel.fromPb(msg.getContent());
        model.msgType = 1;
        model.updateTime = msg.getCreateDt();
        return model;
    }


    /**
     * Builds a type 2 model. It returns null when the envelope is null or has no user, and the
     * same rule applies to the nested parent and reply envelopes, which leaves those fields null.
     */
    @Nullable
    public static MessageModel fromCommentPb(FeedMessages.Envelope envelope) {
        if (envelope == null || !envelope.hasUser()) return null;
        MessageModel model = new MessageModel();
        if (envelope.hasUser()) {
            model.user = UserInfoItem.fromPbUser(envelope.getUser());
        }

        model.sourceId = envelope.getSourceId();
        model.isAuthor = envelope.getIsAuthor();
        model.text = envelope.getText();
        model.createDt = envelope.getCreateDt();
        // Parent and reply comments are converted recursively, so a reply chain becomes a chain of
        // models.
        if (envelope.hasParentCmt()) {
            model.parentCmt = fromCommentPb(envelope.getParentCmt());
        }
        model.seq = envelope.getSeq();
        model.content = ContentModel.fromPb(envelope.getContent());
        model.msgType = 2;

        if(envelope.hasReplyCmt()) {
            model.replyCmt = fromCommentPb(envelope.getReplyCmt());
        }
        model.followed = envelope.getFollowed();
        model.signature = envelope.getSignature();
        model.updateTime = envelope.getCreateDt();
        return model;
    }

    /**
     * Fills only the follow fields. sourceId, updateTime and user stay at their defaults, so
     * getUpdateTime returns 0 for follows and getTypeCode returns an empty string.
     */
    public static MessageModel fromFollowPb(FollowProto.Follows.Follow follow) {
        MessageModel model = new MessageModel();
        model.header = follow.getHeader();
        model.nickName = follow.getNickName();
        model.followTime = follow.getFollowTime();
        model.uid = follow.getUid();
        model.seq = follow.getSeq();
        model.msgType = 3;
        model.avatarUrl = follow.getAvatarUrl();
        model.bgUrl = follow.getBgUrl();
        model.isVerified = follow.getIsVerified();
        model.wid = follow.getWid();
        return model;
    }


    /**
     * Builds a type 4 notice and returns null for null input. Unlike likes and comments,
     * updateTime comes from the notice's own update time.
     */
    public static MessageModel fromNotifyPb(NotifyProto.Notify notify) {
        if (notify == null) {
            return null;
        }
        MessageModel model = new MessageModel();

        model.sourceId = notify.getSourceId();
        model.title = notify.getTitle();
        model.subtitle = notify.getSubtitle();
        model.summary = notify.getSummary();
        model.desc = notify.getDesc();
        model.updateTime = notify.getUpdateTime();
        model.msgType = 4;
        model.seq = notify.getSeq();
        model.mediaId = notify.getMediaId();
        return model;
    }


    /**
     * Returns null rather than an empty list for null or empty input, so callers must check for
     * null.
     */
    public static List<MessageModel> fromFollowPbList(List<FollowProto.Follows.Follow> list) {
        if (list == null || list.isEmpty()) return null;
        List<MessageModel> messageModels = new ArrayList<>();
        for (FollowProto.Follows.Follow follow : list) {
            MessageModel model = fromFollowPb(follow);
            if (model != null) {
                messageModels.add(model);
            }
        }
        return messageModels;
    }

    /**
     * Null or empty input gives the shared immutable empty list. Envelopes without a user are
     * dropped, so the result can be shorter than the input.
     */
    public static List<MessageModel> fromCommentPbList(List<FeedMessages.Envelope> list) {
        if (list == null || list.isEmpty()) return Collections.emptyList();
        List<MessageModel> messageModels = new ArrayList<>();
        for (FeedMessages.Envelope envelope : list) {
            MessageModel model = fromCommentPb(envelope);
            if (model != null) {
                messageModels.add(model);
            }
        }
        return messageModels;
    }

    /**
     * Like the comment variant, empty input gives an immutable empty list and null entries are
     * skipped.
     */
    public static List<MessageModel> fromLikePbList(List<ApprovalOuterClass.ApprovalMessage> list) {
        if (list == null || list.isEmpty()) return Collections.emptyList();
        List<MessageModel> messageModels = new ArrayList<>();
        for (ApprovalOuterClass.ApprovalMessage approvalMessage : list) {
            MessageModel model = fromLikePb(approvalMessage);
            if (model != null) {
                messageModels.add(model);
            }
        }
        return messageModels;
    }


    public String getNickName() {
        return nickName;
    }

    public String getHeader() {
        return header;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Passing null clears pbMessage but keeps the previous sourceId. A non-null message overwrites
     * sourceId with its own.
     */
    public void setPbMessage(MessageProto.PbMessage pbMessage) {
        this.pbMessage = pbMessage;
        if (pbMessage != null) {
            this.sourceId = pbMessage.getSourceId();
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Maps msgType to a string code, for example comment 2 to "0", like 1 to "2", notice 4 to "3"
     * and type 5 to "4". A follow (3) or any other value gives an empty string.
     */
    public String getTypeCode() {
        if (msgType == 2) {
            return "0";
        } else if (msgType == 1) {
            return "2";
        } else if (msgType == 5) {
            return "4";
        } else if (msgType == 4) {
            return "3";
        }
        return "";
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public boolean isRead() {
        return read;
    }

    public long getFollowTime() {
        return followTime;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Two models are equal when their seq values match, whatever their kind, so a like and a
     * comment that both have seq 42 count as the same entry in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MessageModel) {
            MessageModel model = (MessageModel) o;
            if (seq == model.seq) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Hashes the decimal string of seq, so equal seq values give equal hashes, which matches
     * equals.
     */
    @Override
    public int hashCode() {
        return String.valueOf(seq).hashCode();
    }

    public String getDesc() {
        return desc;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public MessageModel getReplyCmt() {
        return replyCmt;
    }

    public boolean isFollowed() {
        return followed;
    }

    public String getSignature() {
        return signature;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public String getWid() {
        return wid;
    }

    public MessageProto.PbMessage getPbMessage() {
        return pbMessage;
    }

    public UserInfoItem getUser() {
        return user;
    }

    public long getSeq() {
        return seq;
    }

    public ContentModel getContent() {
        return content;
    }

    public long getCreateDt() {
        return createDt;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public String getText() {
        return text;
    }

    public MessageModel getParentCmt() {
        return parentCmt;
    }

    /**
     * The comment the message is about: a like message carries it as the source id, a comment
     * message as its signature.
     */
    public String getCmtId() {
        return msgType == 1 ? sourceId : signature;
    }

    /**
     * A comment message whose comment was deleted meanwhile carries the followed flag.
     */
    public boolean isDeleted() {
        return followed;
    }

    /**
     * Written by the logged-in user (the user's union id).
     */
    public boolean isMine() {
        return user != null && StringUtils.equalsSafe(user.getUid(), AccountManager.getInstance().getUnionId());
    }

    /**
     * The message's show event was sent; kept on the model so it is sent once per message.
     */
    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public MessageModel getTargetCmt() {
        return targetCmt;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Prints nested comments recursively but leaves out the notice fields, sourceId and the read
     * and reported flags.
     */
    @Override
    public String toString() {
        return "MessageModel{" +
                "msgType=" + msgType +
                ", user=" + user +
                ", seq=" + seq +
                ", content=" + content +
                ", createDt=" + createDt +
                ", isAuthor=" + isAuthor +
                ", text='" + text + '\'' +
                ", parentCmt=" + parentCmt +
                ", targetCmt=" + targetCmt +
                ", replyCmt=" + replyCmt +
                ", header='" + header + '\'' +
                ", nickName='" + nickName + '\'' +
                ", followTime=" + followTime +
                ", uid='" + uid + '\'' +
                ", wid='" + wid + '\'' +
                '}';
    }

}
