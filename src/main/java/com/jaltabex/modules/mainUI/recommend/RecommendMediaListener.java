/*
 * Callbacks from a recommendation card; both methods default to doing nothing, so implementers
 * override only what they need.
 */
package com.jaltabex.modules.mainUI.recommend;

import android.view.View;

import com.jaltabex.modules.video.struct.ContentModel;

public interface RecommendMediaListener {
    default void onItemAction(View targetView, int action, RecommendMedia item) { }
    default void onVideoClick(View itemView, ContentModel model, RecommendMedia item) { }
}
