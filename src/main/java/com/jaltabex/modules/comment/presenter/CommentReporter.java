/*
 * Builds tracking events for the comment panel and sends each one through
 * EventTracker.trackVideoWithSource, using the caller's channelId as the source. Close and show
 * events carry a guide value, which is 1 only when guideType is 1 and 0 otherwise. Close events
 * add the milliseconds elapsed since showTime. The class holds no state, so its methods can be
 * called in any order.
 */
package com.jaltabex.modules.comment.presenter;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;

import java.util.HashMap;

/**
 * Report tool for Comment
 */

public class CommentReporter {
    /**
     * Sends the same event as reportCloseDuration, but returns early when the item is null.
     */
    public void reportClose(long showTime,SmallVideoItem.ResultBean resultBean,String channelId) {
        if (resultBean ==null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("guide", Integer.toString(resultBean.guideType == 1 ? 1 : 0));
        // Example: a showTime 1500 ms before now gives time "1500".
        params.put("time", String.valueOf(System.currentTimeMillis() - showTime));
        EventTracker.trackVideoWithSource("dou_video_rev_close", (SmallVideoItem.ResultBean) resultBean, params,channelId);
    }

    /**
     * 点赞上报
     */
    public void reportLike(CommentViewModel viewModel,SmallVideoItem.ResultBean resultBean,String channelId) {
        HashMap<String, String> info=new HashMap();
        // "1" when the model currently reports a like, else "0".
        info.put("like",viewModel.isCRLike()?"1":"0");
        EventTracker.trackVideoWithSource("dou_video_rev_like",resultBean,info,channelId);
    }


    /**
     * 展示上报
     */
    public void reportShow(SmallVideoItem.ResultBean resultBean, int ent,String channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ent", String.valueOf(ent));
        params.put("guide", Integer.toString(resultBean.guideType == 1 ? 1 : 0));
        EventTracker.trackVideoWithSource("dou_video_review_sh", resultBean, params,channelId);
    }

    /**
     * 评论的dismiss
     */
    public void reportCloseDuration(long showTime, SmallVideoItem.ResultBean resultBean,String channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("guide", Integer.toString(resultBean.guideType == 1 ? 1 : 0));
        params.put("time", String.valueOf(System.currentTimeMillis() - showTime));

        EventTracker.trackVideoWithSource("dou_video_rev_close", (SmallVideoItem.ResultBean) resultBean, params,channelId);
    }
}
