/*
 * Classifies an ad into a numeric type code based on which of three strings are non-empty. Both
 * overloads feed resolveAdType and return -1 for null input.
 */
package com.zennora.adsdk.utils;

import android.text.TextUtils;

import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdResponse;

import java.util.List;

public class AdTypeUtil {

    public static int getAdType(AdAbsItem item) {
        if (item == null) {
            return -1;
        }

        return resolveAdType(item.getAdTitle(), item.getCoverImageUrl(), item.getActionUrl());
    }

    /**
     * Only the first response is read: its slot id, video URL and subtitle. An empty list or a
     * null first item leaves all three null and gives -1.
     */
    public static int getAdType(AdDataModel dataModel) {
        if (dataModel == null) {
            return -1;
        }

        String slotID = null;
        String videoUrl = null;
        String applicationUrl = null;

        List<AdResponse> adResponseList = dataModel.getItems();

        if (adResponseList != null && adResponseList.size() != 0 && adResponseList.get(0) != null) {
            slotID = adResponseList.get(0).getSlotId();
            videoUrl = adResponseList.get(0).getVideoUrl();
            applicationUrl = adResponseList.get(0).getSubtitle();
        }

        return resolveAdType(slotID, videoUrl, applicationUrl);
    }

    /**
     * With a video: a title gives 4, no title but an action gives 5, neither gives 3. Without a
     * video: a title gives 1, an action alone gives 2, nothing gives -1. For example, an empty
     * title, empty video and action "x" give 2.
     */
    private static int resolveAdType(String title, String videoUrl, String actionUrl) {
        int adType = -1;

        if (!TextUtils.isEmpty(videoUrl)) {
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(actionUrl)) {
                    adType = 3;
                } else {
                    adType = 5;
                }
            } else {
                adType = 4;
            }
        } else {
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(actionUrl)) {
                    adType = -1;
                } else {
                    adType = 2;
                }
            } else {
                adType = 1;
            }
        }

        return adType;
    }

}
