/*
 * Carries one page of recommendations from the server: the rows, a sequence value and whether the
 * list has ended. The controller's load callback adds the rows to its adapter, stores seq in its
 * paging state and forwards the end flag.
 */
package com.jaltabex.modules.mainUI.recommend;

import java.util.ArrayList;

public class RecommendMediaList {
    private int seq;
    public ArrayList<RecommendMedia> items = new ArrayList<>();
    private boolean end;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Null input is ignored.
     */
    public void addItems(ArrayList<RecommendMedia> arr) {
        if (arr != null) {
            items.addAll(arr);
        }
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isEnd() {
        return end;
    }

    /**
     * Log text that includes each row's describe output.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder("RecommendMediaList{");
        sb.append("seq=").append(seq)
                .append(", end=").append(end)
                .append(", list=RecommendMedia X ").append(items.size()).append("->");
        for (RecommendMedia m : items) {
            sb.append(m.describe()).append(" ");
        }
        sb.append("}");

        return sb.toString();
    }

    @Override
    public String toString() {
        return "RecommendMediaList{" +
                "seq=" + seq +
                ", end=" + end +
                ", list=" + items +
                '}';
    }
}
