/*
 * Serializable holder for four message counters plus a marker for the latest message type, with
 * plain getters and setters and a toString that prints all five values.
 */
package com.jaltabex.struct;

import java.io.Serializable;

/**
 *  desc : 消息
 */
public class MsgCount  implements Serializable{

    private int cmtCount; //评论数目
    private int approvalCount; //赞
    private int fansCount; //粉丝数目
    private int notifyCount; //系统通知数目
    /**
     * The constructor does not set it, so it stays 0 until setLatestMsgType is called.
     */
    private  int latestMsgType; //用于标识最新的消息类型
  
  
    /**
     * Takes the four counts in the order comments, approvals, fans, notifications; swapping two
     * int arguments still compiles, so callers must keep this order.
     */
    public MsgCount(int cmtCount, int approvalCount, int fansCount, int notifyCount) {
        this.cmtCount = cmtCount;
        this.approvalCount = approvalCount;
        this.fansCount = fansCount;
        this.notifyCount = notifyCount;
    }

    public int getApprovalCount() {
        return approvalCount;
    }

    public int getCmtCount() {
        return cmtCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getLatestMsgType() {
        return latestMsgType;
    }

    public int getNotifyCount() {
        return notifyCount;
    }
  
    /**
     * Setters overwrite a count directly; nothing here clamps negative values or keeps the counts
     * consistent with each other.
     */
    public void setApprovalCount(int approvalCount) {
        this.approvalCount = approvalCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
  
    public  void setLatestMsgType(int latestMsgType) {
        this.latestMsgType = latestMsgType;
    }
  
    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }
  
    @Override
    public String toString() {
        return "MsgCount{" +
                "cmtCount=" + cmtCount +
                ", approvalCount=" + approvalCount +
                ", fansCount=" + fansCount +
                ", notifyCount=" + notifyCount +
                ", latestMsgType=" + latestMsgType +
                '}';
    }
}
