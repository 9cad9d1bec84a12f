/*
 * Wraps another DownloadApi and forwards most calls to it unchanged, but puts a click-URL fetch in
 * front of enqueue. Unless the DownloadInfo is flagged isGdtToNormal, startDownload marks the ad's
 * data source muted and fetches a URL built from its extras. On a ret of 0 it stores the returned
 * dstlink and clickid on the data source and enqueues dstlink on the wrapped manager. The muted
 * flag is shared state: while the fetch runs, enqueue and pause do nothing. A positive id from the
 * wrapped enqueue triggers the downloading reports.
 */
package com.zennora.adsdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AdTypeUtil;
import com.zennora.adsdk.utils.HttpFetcher;
import com.zennora.adsdk.utils.MacroReplacer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadDelegate implements DownloadApi {

    private DownloadApi downloadManager;
    private AdParams2 adParams;
    private AdAbsItem adItem;
    /**
     * Data source of the wrapped item; its muted flag doubles as the marker for a pending fetch.
     */
    private AdDataModel adStatus;
    /**
     * Set through setSceneId and sent as the cp field of the downloading event; it stays null if
     * never set.
     */
    private String sceneId;
    private Listener listener;


    public AdDownloadDelegate(DownloadApi downloadApi, AdAbsItem adItem, AdParams2 adParams) {
        this.downloadManager = downloadApi;
        this.adParams = adParams;
        this.adItem=adItem;
        this.adStatus=adItem.getDataSource();
    }

    /**
     * Sends the generic downloading report and then a named event built from the item and request
     * params; it is only called once the wrapped enqueue has returned an id greater than 0.
     */
    private void reportDownloading2() {
        //stat
        AdSdk.getInstance().getConfig().getEventReporter().reportDownloading(adItem);
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_downloading", new AdEventParams.Builder()
                .setRequestId(adParams.getTimestamp())
                .setTemplate(String.valueOf(adItem.getSlotId()))
                .setPvid(adItem.getTraceId())
                .setSid(adItem.getAppKey())
                .setAdxsid(adItem.getPackageName())
                .setAdSceneClick(String.valueOf(adItem.offsetX))
                .setAdType(String.valueOf(AdTypeUtil.getAdType(adItem)))
                .setCp(sceneId)
                .setScene(adParams.getDhid())
                .setNeirongyuanFrom(adParams.getMediaId2())
                .setDspName(adItem.getRequestId())
                .setMediaId(adParams.currentMediaId())
                .setSrcId(adParams.getChanId()).build());
    }

    private void startDownload(DownloadInfo info) {
        // This path skips the fetch and enqueues the info with whatever download URL it already
        // carries.
        if(info.isGdtToNormal()){
            if (  downloadManager.enqueue(info) > 0) {
                reportDownloading2();
            }
            return;
        }

        // Set before the async fetch so that repeated enqueue or pause calls are ignored until one
        // of the callbacks clears it again.
        adStatus.setMuted(true);
        String url = MacroReplacer.replaceSizeMacros(adStatus.getExtras(), adStatus.getFirstItemTitle());
        HttpFetcher.getInstance().fetchAsync(url, new HttpFetcher.FetchCallback() {
            @Override
            public void onSuccess(String background) {
                adStatus.setMuted(false);
                if (!TextUtils.isEmpty(background)) {
                    try {
                        JSONObject object = new JSONObject(background);
                        // A missing ret reads as -1, so only an explicit 0 with a data object and
                        // a non-empty item list leads to a download; every other response falls
                        // through to onComplete.
                        if (object.optInt("ret", -1) == 0) {
                            JSONObject obj = object.optJSONObject("data");
                            if (obj != null) {
                                String dstlink = obj.optString("dstlink", null);
                                String clickid = obj.optString("clickid", null);
                                if (adStatus.getItems() != null && !adStatus.getItems().isEmpty()) {
                                    // The returned dstlink replaces both the ad's click URL and
                                    // the info's download URL, so later clicks and this download
                                    // use the same link.
                                    adStatus.setClickUrl(dstlink);
                                    adStatus.setReqParams(clickid);
                                    info.setDownloadUrl(dstlink);
                                    if ( downloadManager.enqueue( info) > 0) {
                                        reportDownloading2();
                                    }
                                    // This return skips the onComplete below, so the listener is
                                    // told only when no download was queued.
                                    return;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        AdLogger.logDebug(e.getMessage());
                        if (listener != null)
                            listener.onComplete();
                    }
                }
                if (listener != null)
                    listener.onComplete();
            }

            @Override
            public void onFailure(String message) {
                adStatus.setMuted(false);
                if (listener != null)
                    listener.onComplete();
            }
        });
    }

    @Override
    public long enqueue(DownloadInfo info) {
        if (!adStatus.isMuted())
            startDownload(info);
        // Returns -1 whatever happens, because the real download starts later in the fetch
        // callback; the wrapped manager's id only decides whether the events are reported.
        return -1;
    }

    @Override
    public void submit(Object listener) {
        this.downloadManager.submit(listener);
    }

    public void setSceneId(String s) {
        sceneId = s;
    }

    @Override
    public boolean installApk(Context context, String downloadMd5) {
        return downloadManager.installApk(context,downloadMd5);
    }

    @Override
    public void openApp(Context context,String packageName) {
        downloadManager.openApp(context,packageName);
    }

    @Override
    public void updateInfo(DownloadInfo info) {
        downloadManager.updateInfo(info);
    }

    @Override
    public void pause(String downloadMd5) {
        // Like enqueue, pausing is ignored while a click-URL fetch is still pending.
        if (!adStatus.isMuted())
            downloadManager.pause(downloadMd5);
    }

    @Override
    public void resume(String downloadMd5) {
        downloadManager.resume(downloadMd5);
    }

    @Override
    public DownloadInfo getDownloadInfo(String downloadMd5) {
        return downloadManager.getDownloadInfo(downloadMd5);
    }

    @Override
    public List<DownloadInfo> queryDownloadInfos(String tag) {
        return downloadManager.queryDownloadInfos(tag);
    }


    /**
     * Default listener with an empty onComplete; callers subclass it to learn that a fetch ended
     * without queuing a download.
     */
    public static class Listener {
        protected void onComplete() {

        }

    }
}
