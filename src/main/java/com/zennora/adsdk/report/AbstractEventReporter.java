/*
 * Sends ad tracking URLs and builds structured event payloads for an ad SDK. Each report method
 * takes one URL list from an ad item and hands it to OnDcUrlsEvent, which keeps the non-empty URLs
 * and adds them to the shared request queue. Some report methods first rewrite macros in those URL
 * names. The structured onEvent fills network and SDK version fields into the params, wraps them
 * as JSON and passes the string to the abstract onEvent that subclasses implement. A null item or
 * an empty list ends a report call without sending anything.
 */
package com.zennora.adsdk.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.net.RequestQueue;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.item.AdLayout;
import com.zennora.adsdk.item.AdLayout.AdLayoutItem;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AppUtils;
import com.zennora.adsdk.utils.MacroReplacer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象的事件上报类,列举处所有的可能情形
 */
public abstract class AbstractEventReporter {

    /**
     * Used only to read the current network type when building event params.
     */
    private final Context context;

    /**
     * 构造函数传入Context
     *
     * @param context
     */
    public AbstractEventReporter(Context context) {
        this.context = context;
    }

    /**
     * Receives the finished payload string from the params overload below; implementations decide
     * where it goes.
     */
    public abstract void onEvent(String eventId, String param);

    /**
     * Sends the names of the non-null, non-empty-named entries in the list as tracking URLs; a
     * null or empty list does nothing.
     */
    public void report(List<AdLayout.AdLayoutItem> list) {
        if (list != null && list.size() > 0) {
            AdLogger.logDebug("report = " + list.size());
            OnDcUrlsEvent(list);
        }
    }

    public void reportInview(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportInview");
            OnDcUrlsEvent(item.getExposureUrls());
        }
    }

    public void reportInviewPercent(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportInviewPercent ");
            OnDcUrlsEvent(item.getMonitorUrls());
        }
    }

    public void reportInstalled(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportInstalled ");
            // Click ids are substituted only for ready items; other items have their URLs sent
            // with the names unchanged.
            if (item.isReady()) {
                gdtClickIdReplace(item, item.getDownloadUrls());
            }

            OnDcUrlsEvent(item.getDownloadUrls());
        }
    }

    public void reportDownloaded(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportDownloaded ");
            if (item.isReady()) {
                gdtClickIdReplace(item, item.getPlayProgressUrls());
            }

            OnDcUrlsEvent(item.getPlayProgressUrls());
        }
    }

    public void reportDownloading(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportDownloading ");
            if (item.isReady()) {
                gdtClickIdReplace(item, item.getInstallUrls());
            }

            OnDcUrlsEvent(item.getInstallUrls());
        }
    }

    public void reportDial(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportDial ");
            OnDcUrlsEvent(item.getVideoStartUrls());
        }
    }

    public void reportStay(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportStay ");
            OnDcUrlsEvent(item.getVideoFinishUrls());
        }
    }

    public void reportShow(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportShow");
            OnDcUrlsEvent(item.getPlayEndUrls());
        }
    }

    public void reportClick(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportClick ");
            // The item is marked enabled before its click URLs are queued, whether or not any URLs
            // are present.
            item.setEnabled(true);
            OnDcUrlsEvent(item.getClickUrls());
        }
    }

    public void reportDeep(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportDeep ");
            if (item.isReady()) {
                gdtClickIdReplace(item, item.getReportUrls());
            }

            OnDcUrlsEvent(item.getReportUrls());
        }
    }

    public void reportDeepError(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportDeepError ");
            OnDcUrlsEvent(item.getCarouselUrls());
        }
    }

    public void reportVideoPause(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportVideoPause ");
            OnDcUrlsEvent(item.getVideoResumeUrls());
        }
    }

    public void reportVideoE(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportVideoE ");
            // Ready items get their time macros filled from the data source extras before sending;
            // reportVideoB and reportVideoS follow the same pattern.
            if (item.isReady()) {
                gdtVideoReplace(item, item.getDeepLinkUrls());
            }
            OnDcUrlsEvent(item.getDeepLinkUrls());
        }
    }

    public void reportVideoB(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportVideoB ");
            if (item.isReady()) {
                gdtVideoReplace(item, item.getLandingUrls());
            }

            OnDcUrlsEvent(item.getLandingUrls());
        }
    }

    public void reportVideoS(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportVideoS ");
            if (item.isReady()) {
                gdtVideoReplace(item, item.getPlayErrorUrls());
            }

            OnDcUrlsEvent(item.getPlayErrorUrls());
        }
    }

    public void reportVideoHandS(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportVideoHandS ");
            OnDcUrlsEvent(item.getVideoPauseUrls());
        }
    }

    public void reportVideoAutoS(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportVideoAutoS ");
            OnDcUrlsEvent(item.getSkipUrls());
        }
    }

    public void reportTmastDownloads(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportTmastDownloads ");
            OnDcUrlsEvent(item.getIconUrls());
        }
    }

    public void reportDownloadS(AdAbsItem adInfo) {
        if (adInfo != null) {
            AdLogger.logDebug("reportDownloadS ");
            OnDcUrlsEvent(adInfo.getOpenUrls());
        }
    }

    public void reportDownloadPs(AdAbsItem adInfo) {
        if (adInfo != null) {
            AdLogger.logDebug("reportDownloadPs ");
            OnDcUrlsEvent(adInfo.getPlayStartUrls());
        }
    }

    public void reportInstallPs(AdAbsItem adInfo) {
        if (adInfo != null) {
            AdLogger.logDebug("reportInstallPs ");
            OnDcUrlsEvent(adInfo.getCloseUrls());
        }
    }

    public void reportDeepLinkInstalls(AdAbsItem adInfo) {
        if (adInfo != null) {
            AdLogger.logDebug("reportDeepLinkInstalls ");
            OnDcUrlsEvent(adInfo.getImageUrls());
        }
    }

    /**
     * 动效视频url
     *
     * @param adInfo
     */
    public void reportMotionUrl(AdAbsItem adInfo) {
        if (adInfo != null) {
            AdLogger.logDebug("reportMotionUrl ");
            OnDcUrlsEvent(adInfo.getCoverUrls());
        }
    }

    /**
     * 点击打开attachUrls的链接
     *
     * @param item
     */
    public void reportAttachClick(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportAttachClick ");
            OnDcUrlsEvent(item.getEndcardUrls());
        }
    }

    /**
     * bs广告点击事件上报
     *
     * @param item
     */
    public void reportBsClick(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportBsClick ");
            OnDcUrlsEvent(item.getCompleteUrls());
        }
    }

    /**
     * app 5s后打开事件上报
     *
     * @param item
     */
    public void reportDeep5s(AdAbsItem item) {
        if (item != null) {
            AdLogger.logDebug("reportDeep5s ");
            // Same click-id substitution as reportDeep, applied to the win URL list.
            if (item.isReady()) {
                gdtClickIdReplace(item, item.getWinUrls());
            }
            OnDcUrlsEvent(item.getWinUrls());
        }
    }

    /**
     * 广点通特殊处理的地方,上报前替换链接中的点击id
     *
     * @param urls
     */
    private void gdtClickIdReplace(final AdAbsItem adInfo, final List<AdLayoutItem> urls) {
        // Rewrites each entry's name in place through setName, using the request params of the
        // item's data source; when the item has no data source the entries stay unchanged.
        if (null != urls) {
            for (AdLayoutItem item : urls) {
                if (adInfo.dataSource != null) {
                    item.setName(MacroReplacer.replaceClickId(adInfo.dataSource.getReqParams(), item.getName()));
                }
            }
        }
    }

    /**
     * 广点通播放时长替换
     *
     * @param item
     * @param urls
     */
    private void gdtVideoReplace(final AdAbsItem item, final List<AdLayoutItem> urls) {
        if (urls != null) {
            for (AdLayoutItem adItem : urls) {
                if (item.dataSource != null) {
                    // Same in-place rewrite as gdtClickIdReplace, but time macros are filled from
                    // the data source extras.
                    adItem.setName( MacroReplacer.replaceTimeMacros(item.dataSource.getExtras(), adItem.getName()));
                }
            }
        }
    }

    /**
     * 事件上报的参数构造
     *
     * @param eventId
     * @param eventParams
     */
    public void onEvent(final String eventId, @NonNull final AdEventParams eventParams) {
        // Despite the NonNull annotation, a null params object is tolerated and nothing is
        // reported.
        if (eventParams == null) {
            return;
        }
        // The returned array holds the network type at index 0 and the subtype at index 1; the
        // params object is mutated, so the caller's instance carries these values afterwards.
        int[] netType = AppUtils.getNetworkType(context);
        eventParams.setNetType(netType[0]);
        eventParams.setNetSubType(netType[1]);
        eventParams.setSdkVer(AdSdk.getInstance().getConfig().getSdkVersion());
        String result;
        try {
            JSONObject obj = new JSONObject();
            // toJson yields a string, so ext holds an escaped JSON string rather than a nested
            // object: params JSON {"a":1} becomes {"ext":"{\"a\":1}"}.
            obj.put("ext", AdEventParams.toJson(eventParams));
            result = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If wrapping fails, the bare params JSON is sent without the ext wrapper.
            result = AdEventParams.toJson(eventParams);
        }
        onEvent(eventId, result);
    }

    /**
     * 发送日志队列
     *
     * @param list
     */
    public void OnDcUrlsEvent(List<AdLayoutItem> list) {
        if (list != null) {
            if (list.size() == 0) {
                return;
            }

            // Collects only non-empty names; null entries and blank names are dropped. Example:
            // three entries, one null and one with an empty name, yield one URL.
            List<String> urls = new ArrayList<String>();
            if (list != null) {
                if (list.size() == 0) {
                    return;
                }
                for (int index = 0; index < list.size(); index++) {
                    AdLayoutItem item = list.get(index);
                    if (item != null) {
                        String name = item.getName();
                        if (!TextUtils.isEmpty(name)) {
                            urls.add(name);
                        }
                    }
                }

                // Nothing is queued when every entry was filtered out; otherwise all URLs go to
                // the request queue in one call, in list order.
                if (urls != null && urls.size() > 0) {
                    AdLogger.logDebug("AbstractEventReporter OnDcUrlsEvent" + " list.size = " + urls.size() + " first url = " + urls.get(0));
                    RequestQueue.getInstance().addUrls(urls);
                }
            }

        }
    }

}
