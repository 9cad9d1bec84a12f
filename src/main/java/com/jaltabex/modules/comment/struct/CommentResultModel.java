/*
 * Result of a comment query: the comment list plus sequence, weight, query time, pinned-looking
 * top comment id and score, each filled in through setters after construction.
 */
package com.jaltabex.modules.comment.struct;

import java.util.List;

public class CommentResultModel {

    private List<CommentItem> comments;
    private long sequence;
    private int weight;
    private long queryTime;
    /**
     * Starts as an empty string rather than null, so getTopCmtId returns "" when no setter has
     * run.
     */
    private String topCmtId = "";

    /**
     * Starts at -1 until setScore runs, so a score that was never set can be told apart from any
     * non-negative score.
     */
    private double score = -1;

    /**
     * Returns null until setComments runs.
     */
    public List<CommentItem> getComments() {
        return comments;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setTopCmtId(String topCmtId) {
        this.topCmtId = topCmtId;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    public long getSequence() {
        return sequence;
    }

    public void setQueryTime(long queryTime) {
        this.queryTime = queryTime;
    }

    public int getWeight() {
        return weight;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public String getTopCmtId() {
        return topCmtId;
    }

    public double getScore() {
        return score;
    }

    @Override
    public String toString() {
        // Leaves out score, so two results that differ only in score print the same.
        return "CommentResultModel{" +
                "comments=" + comments +
                ", sequence=" + sequence +
                ", weight=" + weight +
                ", queryTime=" + queryTime +
                ", topCmtId=" + topCmtId +
                '}';
    }
}
