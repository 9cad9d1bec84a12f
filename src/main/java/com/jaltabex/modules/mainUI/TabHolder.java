/*
 * Groups one tab's type, page, position, source and channel with a stop watch that measures time
 * spent on the tab. resetTimer restarts the watch, and reportAndReset stops it and sends the
 * seconds as page time.
 */
package com.jaltabex.modules.mainUI;

import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.utils.StopWatch;

public class TabHolder {
    final int tabType;
    final VideoTabView pageHolder;
    final int position;
    final StopWatch timer;
    public final String source;
    final String channelId;

    public TabHolder(int tabType, VideoTabView pageHolder, int position, String source, String channelId) {
        this.tabType = tabType;
        this.pageHolder = pageHolder;
        this.position = position;
        this.timer = new StopWatch();
        this.source = source;
        this.channelId = channelId;
    }

    public void resetTimer() {
        timer.reset();
        timer.start();
    }

    public void reportAndReset() {
        timer.stop();
        // Only a positive reading is reported and reset; a zero reading leaves the watch stopped
        // until resetTimer starts it again.
        if (timer.getSeconds() > 0) {
            String tabType;
            switch (this.tabType) {
                case 1:
                    tabType = "";
                    break;

                case 2:
                    // Type 2 is the only type that maps to a named event constant.
                    tabType = DataReportEvents.LOOK;
                    break;

                case 3:
                    tabType = "";
                    break;

                default:
                    tabType = "";
                    break;
            }

            EventTracker.trackPageTime(tabType, timer.getSeconds());
            timer.reset();
        }
    }

    @Override
    public String toString() {
        return "TabHolder{" +
                "tab=" + tabType +
                ", position=" + position +
                ", source='" + source + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
