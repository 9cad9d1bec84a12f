/*
 * Receives events from the ad SDK's reporter base class and writes each event ID and its JSON
 * payload to the debug log, doing nothing else with them.
 */
package com.jaltabex.videosdkdemo.ad;

import android.content.Context;

import com.zennora.adsdk.report.AbstractEventReporter;
import com.jaltabex.utils.LogUtils;

public class MyEventReporter extends AbstractEventReporter {
    public MyEventReporter(Context context) {
        super(context);
    }

    @Override
    public void onEvent(String eventId, String msg) {
        LogUtils.debug("MyEventReporter onEvent() eventId = " + eventId + " json = " + msg);
    }
}
