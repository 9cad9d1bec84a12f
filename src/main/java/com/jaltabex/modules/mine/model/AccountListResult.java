/*
 * Immutable pair of a caller-supplied total count and a list of media account items; the count is
 * never checked against the list size.
 */
package com.jaltabex.modules.mine.model;

import com.jaltabex.modules.account.struct.MediaAccountItem;

import java.util.List;

public class AccountListResult {

    private int count = 0;
    private List<MediaAccountItem> items;

    public AccountListResult(int count, List<MediaAccountItem> items) {
        this.count = count;
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public List<MediaAccountItem> getItems() {
        return items;
    }

}
