/*
 * Names a group of ad materials and holds their list. The list is stored and returned as the same
 * reference, never copied here.
 */
package com.zennora.adsdk.item;

import java.util.List;

public class AdGroup {
    private String groupName;
    private List<AdMaterial> items;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItems(List<AdMaterial> items) {
        this.items = items;
    }

    public List<AdMaterial> getItems() {
        return items;
    }
}
