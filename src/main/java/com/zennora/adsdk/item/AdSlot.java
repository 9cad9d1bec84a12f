/*
 * Describes an ad slot by id, integer type, name, URL and size. The size is stored as text, and
 * slotType reads as 0 until set.
 */
package com.zennora.adsdk.item;

public class AdSlot {
    private String slotId;
    private int slotType;
    private String slotName;
    private String slotUrl;
    private String slotSize;

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setSlotUrl(String slotUrl) {
        this.slotUrl = slotUrl;
    }

    public void setSlotSize(String slotSize) {
        this.slotSize = slotSize;
    }

}
