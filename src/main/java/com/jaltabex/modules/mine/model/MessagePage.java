/*
 * Mutable holder for one page of message models and a flag that tells whether another page
 * follows.
 */
package com.jaltabex.modules.mine.model;

import java.util.List;

public class MessagePage {

    private List<MessageModel> items;
    private boolean hasMore;

    public List<MessageModel> getItems() {
        return items;
    }

    public void setItems(List<MessageModel> items) {
        this.items = items;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
