/*
 * Result of a feed ad load: an error code and message, or the loaded renderers.
 */
package com.zennora.adsdk.listener;

import com.zennora.adsdk.item.AdRenderer;

import java.util.List;

public interface FeedAdLoadListener {

    void onError(int code, String message);

    void onDrawFeedAdLoad(List<AdRenderer> ads);
}
