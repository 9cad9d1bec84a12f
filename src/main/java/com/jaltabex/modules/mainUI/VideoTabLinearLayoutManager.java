package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the vertical video pager (VideoTabViewPager): a linear list whose pages fill
 * the list, paged by PageSnapHelper.
 */
public class VideoTabLinearLayoutManager extends LinearLayoutManager {

    public VideoTabLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
