package com.zennora.open.sec;

/**
 * A source of one kind of device data; the tag names its entries in the uploaded data.
 */
public interface Collector {
    String getTag();
}
