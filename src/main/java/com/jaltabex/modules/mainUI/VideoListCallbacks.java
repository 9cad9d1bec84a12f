/*
 * Declares the nested callback for a video list: it receives loaded data with its request
 * parameter, loading-state changes and refresh requests.
 */
package com.jaltabex.modules.mainUI;

import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.VideoRequestParam;

import java.util.List;

public interface VideoListCallbacks {
    interface DataCallback {
        void onDataLoaded(VideoRequestParam param, List<SmallVideoItem.ResultBean> data);

        void onLoadStateChanged(boolean loading);

        void onRefresh();
    }
}
