/*
 * Event reporter that inherits all URL reporting and only logs structured event ids.
 */
package com.zennora.adsdk.report;

import android.content.Context;

import com.zennora.adsdk.utils.AdLogger;

/**
 * 默认的事件上报类
 */
public class DefaultEventReporter extends AbstractEventReporter {

    /**
     * 构造函数传入Context
     *
     * @param context
     */
    public DefaultEventReporter(Context context) {
        super(context);
    }

    @Override
    public void onEvent(String eventId, String param) {
        // The payload string is ignored; only the id is logged.
        AdLogger.logDebug("DefaultEventReporter onEvent() eventId = " + eventId);
    }
}
