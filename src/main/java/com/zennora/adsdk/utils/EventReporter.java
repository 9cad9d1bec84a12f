/*
 * Builds ad event parameters from an ad item and request parameters. It forwards them, with an
 * event id, to the event reporter held in the SDK configuration. A lazily created singleton
 * carries both entry points, which share one private builder routine.
 */
package com.zennora.adsdk.utils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdEventParams;

public class EventReporter {

    public volatile static EventReporter instance;

    public static EventReporter getInstance() {

        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }

        return instance;
    }

    private EventReporter() {

    }

    /**
     * Fields set by buildEvent overwrite any the caller already put in data; other fields the
     * caller set are kept.
     */
    public void reportEvent(String eventId, AdEventParams.Builder data, AdAbsItem item, AdParams2 param) {
        AdSdk.getInstance().getConfig().getEventReporter().onEvent(eventId, buildEvent(data, item, param).build());
    }

    public void reportEvent(String eventId, AdAbsItem item, AdParams2 param) {
        AdSdk.getInstance().getConfig().getEventReporter().onEvent(eventId, buildEvent(new AdEventParams.Builder(), item, param).build());
    }


    private AdEventParams.Builder buildEvent(AdEventParams.Builder params, AdAbsItem item, AdParams2 param) {
        // Setter names differ from their sources: the request id comes from the timestamp, the DSP
        // name from the item's request id, and the scene from getDhid. Video ads get icon 1 and
        // all others 0. Both item and param must be non-null, since every field is read from them.
        params.setRequestId(param.getTimestamp())
                .setPvid(item.getTraceId())
                .setScene(param.getDhid())
                .setDspName(item.getRequestId())
                .setNeirongyuanFrom(param.getMediaId2())
                .setMediaId(param.currentMediaId())
                .setTemplate(String.valueOf(item.getSlotId()))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(item)))
                .setSid(item.getAppKey())
                .setAdxsid(item.getPackageName())
                .setSrcId(param.getChanId())
                .setPosition(item.getSourceIndex())
                .setIcon(item.isVideoAd() ? 1 : 0);

        return params;
    }
}
