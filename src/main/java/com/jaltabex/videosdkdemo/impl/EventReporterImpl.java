/*
 * Reports analytics events by passing the event name and value map straight to WKData.onEvent,
 * with no filtering or conversion.
 */
package com.jaltabex.videosdkdemo.impl;

import com.zennora.data.open.WKData;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

import java.util.Map;

@Service
@Singleton
public class EventReporterImpl implements com.jaltabex.appInterface.EventReporter {
    @Override
    public void report(String name, Map eventValues) {
        WKData.onEvent(name, eventValues);
    }
}
