/*
 * Holds paging state for recommendation requests: reset clears it, nextPage advances the page
 * number, and toRequest packs seq, page number and the fixed page size into a request header. The
 * reachEnd flag is only stored and read back; it never goes into the header.
 */
package com.jaltabex.modules.mainUI.recommend;

import com.jaltabex.modules.protobuf.detail.CommonProto;

/**
 * 请求参数类封装。
 */
public class RecommendReqParam {
    private int seq;
    private int pageNo;
    private boolean reachEnd;

    /**
     * Fixed at 10 and sent as the page size on every request built by toRequest.
     */
    private final int pageSize = 10;

    public void reset() {
        seq = 0;
        reachEnd = false;
        pageNo = 0;
    }

    public void setReachEnd(boolean reachEnd) {
        this.reachEnd = reachEnd;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void nextPage() {
        pageNo++;
    }

    public int getPageNo() {
        return pageNo;
    }

    public boolean isReachEnd() {
        return reachEnd;
    }

    /**
     * Builds a fresh header on each call from the current fields, so call nextPage or setSeq
     * before this to send the new values.
     */
    public CommonProto.Header toRequest() {
        return CommonProto.Header.newBuilder()
                .setSeq((long) seq)
                .setPageNo(pageNo)
                .setPageSize(pageSize)
                .build();
    }

    @Override
    public String toString() {
        return "RecommendReqParam{"
                + "seq=" + seq
                + ", pageNo=" + pageNo
                + ", reachEnd=" + reachEnd
                + ", pageSize=" + pageSize + '}';
    }
}
