package com.zennora.downloadlibrary.manager.model;

/**
 * Which tasks to read: ids, a status and a key (tag or URI), and the order. Unset filters are
 * null and match everything.
 */
public class DownloadQuery {
    private long[] ids;
    private Integer status;
    private String key;
    private String orderColumn;
    private int orderDirection = 2;

    public long[] getIds() {
        return ids;
    }

    public void setIds(long... ids) {
        this.ids = ids;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    /** direction: 1 ascending, 2 descending. */
    public void setOrder(String column, int direction) {
        this.orderColumn = column;
        this.orderDirection = direction;
    }

    public int getOrderDirection() {
        return orderDirection;
    }
}
