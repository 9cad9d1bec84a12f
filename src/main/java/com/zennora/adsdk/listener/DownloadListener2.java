/*
 * Reports an ad download's start, success, failure and installation, each with the ad's model.
 */
package com.zennora.adsdk.listener;

import com.zennora.adsdk.item.AdAbsItem;

public interface DownloadListener2 {

    void onDownloadStart(AdAbsItem model);

    void onDownloadSuccess(AdAbsItem model);

    void onDownloadFail(AdAbsItem model);

    void onInstalled(AdAbsItem model);

}
