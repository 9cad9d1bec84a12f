/*
 * Remembers, for each author media id, the one video last marked as seen, and reports whether a
 * given video matches it. Both checks return false unless the feature is enabled, and
 * MediaHomeView uses hasSeen to pick the last-seen cell type.
 */
package com.jaltabex.modules.media;

import android.text.TextUtils;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;

public class MediaSeenTracker {

    public static HashMap<String, String> seenMap = new HashMap<>();

    /**
     * Enabled only when the video config's profile ad key is "B" and the "othermedia_saw" config
     * value is "1"; both values are read on every call.
     */
    private static boolean isSeenEnabled() {
        if (!StringUtils.equalsSafe(ServiceProvider.provideVideoConfig().getProfileAdKey(), "B")) {
            return false;
        }
        return StringUtils.equalsSafe("1", ConfigController.getInstance().getValue("othermedia_saw"));
    }

    /**
     * Returns false when disabled, when an id is empty, or when the id matches the stored one as
     * given or after stripping the tilde prefix; otherwise it stores the stripped id and replaces
     * the author's earlier entry.
     */
    public static boolean markSeen(String mediaId, String videoId) {
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(videoId) || !isSeenEnabled()) {
            return false;
        }

        String hasId = seenMap.get(mediaId);
        if (StringUtils.equalsSafe(hasId, videoId)) {
            return false;
        }

        videoId = MediaDataConverter.stripTildePrefix(videoId);

        if (!TextUtils.isEmpty(hasId) && StringUtils.equalsSafe(MediaDataConverter.stripTildePrefix(hasId), videoId)) {
            return false;
        }

        seenMap.put(mediaId, videoId);

        return true;
    }

    public static boolean hasSeen(String mediaId, String videoId) {
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(videoId) || !isSeenEnabled()) {
            return false;
        }

        String hasId = seenMap.get(mediaId);
        if (TextUtils.isEmpty(hasId)) {
            return false;
        }

        return MediaDataConverter.isSameAuthor(videoId, hasId);
    }
}
