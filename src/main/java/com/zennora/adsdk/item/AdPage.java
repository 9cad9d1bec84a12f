/*
 * Holds one page of AdDataModel entries with a title, page number, per-page count and total. The
 * numbers are stored as given and are not checked against each other or the list size.
 */
package com.zennora.adsdk.item;

import java.util.List;

public class AdPage {
    private String title;
    private List<AdDataModel> entries;
    private int page;
    private int count;
    private int total;

    public String getTitle() {
        return title;
    }

    public void setEntries(List<AdDataModel> entries) {
        this.entries = entries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AdDataModel> getEntries() {
        return entries;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
