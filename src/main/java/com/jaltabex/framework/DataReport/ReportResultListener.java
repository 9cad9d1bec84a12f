/*
 * Callbacks for a video request's result, one for a single item and one for a list, each with the
 * request parameters.
 */
package com.jaltabex.framework.DataReport;

import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.VideoRequestParam;

import java.util.List;

public interface ReportResultListener {
    void onSingleResult(VideoRequestParam param, SmallVideoItem.ResultBean resultBean);

    void onListResult(VideoRequestParam param, List<SmallVideoItem.ResultBean> list);
}
