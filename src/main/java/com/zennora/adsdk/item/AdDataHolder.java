/*
 * Lets an AdDataModel be handled as an AdAbsItem by assigning the inherited dataSource.
 */
package com.zennora.adsdk.item;

/**
 * 广告数据中转对象，用于保存广告数据
 * */
public class AdDataHolder extends AdAbsItem {

    public void setDataModel(AdDataModel value) {
        this.dataSource = value;
    }
}
