/*
 * Connects a Wi-Fi SDK ad object to the host's NativeViewListener and to the WifiNestAd reporter.
 * Each SDK callback it registers is passed on to the host listener, reported as a "nest_sdk_*"
 * event built by onEvent, or both. Feed items go through registerViewAndActionFeedAd, which binds
 * views the host already laid out. Draw renderers go through showDrawVideoAd, which sets up the
 * renderer, renders it and places the view it produced into the container. Every listener is set
 * before registerViews or render runs, and NestAdData is the state shared between the caller and
 * the callbacks.
 */
package com.zennora.self.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.zennora.ad.core.SDKAlias
import com.zennora.ad.core.WifiNestAd
import com.zennora.ad.core.config.EventParams
import com.zennora.ad.core.custom.flow.BaseNativeView
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.listener.NativeViewListener
import com.zennora.ad.core.utils.WifiLog
import com.zennora.adsdk.item.AdAbsItem as WifiAdAbsItem
import com.zennora.adsdk.item.AdDataHolder as WifiAdFeedItem
import com.zennora.adsdk.item.AdRenderer as WifiDrawFeedAd
import com.zennora.adsdk.j.listener.VideoPlaybackListener
import com.zennora.adsdk.listener.AdListener
import com.zennora.adsdk.listener.CardAdListener
import com.zennora.adsdk.listener.CloseableAdListener
import com.zennora.adsdk.listener.DownloadProgressListener
import com.zennora.adsdk.listener.VideoAdListener
import com.zennora.adsdk.view.BaseAdView

/**
 * The class holds no fields of its own; each callback object captures the NestAdData and listener
 * it was created with, so one instance can serve many ads at once.
 */
class NestWifiNativeView : BaseNativeView() {

    /**
     * Shorthand for events that carry no error; the error code stays unset in the parameters.
     */
    private fun onEvent(nestAdData: NestAdData, eventKey: String) {
        onEvent(nestAdData, eventKey, null, null)
    }


    /**
     * Builds one EventParams from the NestAdData and the ad's own fields, then hands it to the
     * global reporter under eventKey. Only a non-null code is copied into the parameters, as a
     * decimal string.
     */
    private fun onEvent(nestAdData: NestAdData, eventKey: String, code: Int?, msg: String?) {
        var adTitle: String? = null
        var adImage: String? = null
        var mAdDesc: String? = null
        var dspName: String? = null
        // Only ads that are WifiAdAbsItem supply a description, image, tracking code and title.
        // For any other adData these stay null, and only the title falls back, to an empty string.
        if (nestAdData.adData is WifiAdAbsItem) {
            val ad = nestAdData.adData as WifiAdAbsItem
            mAdDesc = ad.description
            adImage = ad.firstMaterialUrl
            dspName = ad.trackingCode
            adTitle = ad.adTitle
        }
        // The media id is looked up in WifiNestAd.appIds under SDKAlias.WIFI, and a missing entry
        // gives null. A null nestType or adMode is sent as an empty string. The three button and
        // card times sent here are the same values showDrawVideoAd passes to setSize.
        val params = EventParams.Builder().setDspName(dspName)
                .setNestSid(nestAdData.nestSid)
                .setPosition(nestAdData.position)
                .setTmAdBtnShow(nestAdData.showAdButtonTime)
                .setRedAdBtnShow(nestAdData.changeAdBtnColorTime)
                .setCtAdBtnShow(nestAdData.showAdCardTime)
                .setRenderStyle(nestAdData.renderStyle)
                .setSdkFrom("Wi-Fi_SDK")
                .setMediaId(WifiNestAd.appIds[SDKAlias.WIFI] as String?)
                .setSrcId(nestAdData.adCode)
                .setNestType(nestAdData.adParams?.nestType ?: "")
                .setAdMode((nestAdData.adMode ?: "").toString())
                // the title falls back to the DSP name when the ad has none
                .setAdTitle(adTitle ?: dspName ?: "")
                .setAdImage(adImage)
                .setAdDesc(mAdDesc).apply { if (code != null) setErrorCode(code.toString()) }.build()
        return WifiNestAd.reporter.onEvent(eventKey, params)
    }


    /**
     * Binds a feed item to views the host has already inflated. It attaches download, video and
     * interaction listeners, then registerViews hands the container and creativeViews to the SDK.
     * clickViews is not passed on.
     */
    override fun registerViewAndActionFeedAd(adProviderType: String, container: ViewGroup, clickViews: List<View>?, creativeViews: List<View>,
                                             nestAdData: NestAdData, listener: NativeViewListener) {
        WifiLog.d("NestWifiNativeView registerViewAndAction bind")
        // Data of any other type returns at once, with nothing reported and no listener called.
        if (nestAdData.adData !is WifiAdFeedItem) {
            return
        }
        val adDataHolder: WifiAdFeedItem = nestAdData.adData as WifiAdFeedItem
        // The "toshow" event is sent before any listener is attached, so it precedes every event
        // the callbacks below can fire.
        onEvent(nestAdData, "nest_sdk_toshow")
        // Only this feed path writes nestAdData.downloadStatus, and it writes a different fixed
        // value in each callback. Code that reads the field later sees the last callback that
        // fired.
        adDataHolder.setDownloadListener(object : DownloadProgressListener {
            override fun onDownloading(downData: WifiAdAbsItem?, progress: Long, total: Long) {
                // The guard keeps a zero or negative total out of the division. For example,
                // progress 250 of total 1000 gives 250 * 1.0f / 1000 * 100 = 25, which is sent as
                // the percentage.
                if (progress > 0 && total > 0) {
                    WifiLog.d("NestWifiNativeView onDownloading current = $progress , total = $total")
                    listener?.onDownloadProgress(adProviderType, nestAdData, (progress * 1.0f / total * 100).toInt())
                    // Runs on every progress tick, so after a pause and resume the status goes
                    // back to this value with the next tick.
                    nestAdData.downloadStatus = 3
                }
            }

            override fun onDownloadSuccess(downData: WifiAdAbsItem?) {
                WifiLog.d("NestWifiNativeView onDownloadSuccess title = ${downData?.getDescription()}")
                onEvent(nestAdData, "nest_sdk_downloaded")
                listener?.onDownloadComplete(adProviderType, nestAdData)
                nestAdData.downloadStatus = 4
            }

            override fun onInstalled(downData: WifiAdAbsItem?) {
                WifiLog.d("NestWifiNativeView onInstalled title = ${downData?.getDescription()}")
                onEvent(nestAdData, "nest_sdk_installed")
                listener?.onDownloadInstalled(adProviderType, nestAdData)
                nestAdData.downloadStatus = 5
            }

            override fun onDownloadFail(downData: WifiAdAbsItem?) {
                WifiLog.d("NestWifiNativeView onDownloadFail title = ${downData?.getDescription()}")
                onEvent(nestAdData, "nest_sdk_nodownload")
                listener?.onDownloadFailed(adProviderType, nestAdData)
                nestAdData.downloadStatus = 6
            }

            override fun onDownloadStart(downData: WifiAdAbsItem?) {
                WifiLog.d("NestWifiNativeView onDownloadStart title = ${downData?.getDescription()}")
                onEvent(nestAdData, "nest_sdk_downloading")
                listener?.onDownloadStart(adProviderType, nestAdData)
                nestAdData.downloadStatus = 1
            }

            // Pausing sends no reporter event; only the host listener and downloadStatus change.
            override fun onDownloadPause(downData: WifiAdAbsItem?) {
                WifiLog.d("NestWifiNativeView onDownloadPause title = ${downData?.getDescription()}")
                listener?.onDownloadPause(adProviderType, nestAdData)
                nestAdData.downloadStatus = 2
            }
        })

        // Only first frame, error, stop, completion and pause reach the host or the reporter. The
        // other callbacks only log.
        adDataHolder.setVideoListener(object : VideoPlaybackListener {
            override fun onVideoParseHead() {
                WifiLog.d("NestWifiNativeView onVideoParseHead")
            }

            override fun onVideoPrepared() {
                WifiLog.d("NestWifiNativeView onVideoPrepared")
            }

            override fun onVideoTransUrl() {
                WifiLog.d("NestWifiNativeView onVideoTransUrl")
            }

            // The host listener is told before the event is reported; the draw path below does
            // these two steps in the reverse order.
            override fun onFirstFramePlay() {
                WifiLog.d("NestWifiNativeView onFirstFramePlay")
                listener?.onVideoStart(adProviderType, nestAdData)
                onEvent(nestAdData, "nest_sdk_videoS")
            }

            override fun onValidVideoPlay() {
                WifiLog.d("NestWifiNativeView onValidVideoPlay")
            }

            override fun onVideoError(e: Exception) {
                WifiLog.d("NestWifiNativeView onVideoError")
                listener?.onVideoError(adProviderType, nestAdData)
                onEvent(nestAdData, "nest_sdk_videoT")
            }

            // A stop is reported under the same key as a pause, so the reporter cannot tell the
            // two apart. Only a pause also reaches the host listener.
            override fun onVideoStopped() {
                WifiLog.d("NestWifiNativeView onVideoStopped")
                onEvent(nestAdData, "nest_sdk_videoB")
            }

            override fun onVideoPlayFluency() {
                WifiLog.d("NestWifiNativeView onVideoPlayFluency")
            }

            override fun onVideoBuffering() {
                WifiLog.d("NestWifiNativeView onVideoBuffering")
            }

            // Completion sends two events in a row, the video end event and the end-screen event.
            override fun onVideoComplete() {
                WifiLog.d("NestWifiNativeView onVideoComplete")
                listener?.onVideoComplete(adProviderType, nestAdData)
                onEvent(nestAdData, "nest_sdk_videoE")
                onEvent(nestAdData, "nest_sdk_endplay_show")
            }

            override fun onVideoPause() {
                WifiLog.d("NestWifiNativeView onVideoPause")
                listener?.onVideoPause(adProviderType, nestAdData)
                onEvent(nestAdData, "nest_sdk_videoB")
            }
        })

        // 注册容器和事件
        adDataHolder.registerViews(container, creativeViews, object : AdListener() {
            // The exposure is reported first, then passed to the host listener as onAdExposed.
            override fun onAdShow(adItem: WifiAdAbsItem?) {
                WifiLog.d("NestWifiNativeView registerViewForInteraction onAdShow title ${adItem?.getDescription()}")
                onEvent(nestAdData, "nest_sdk_show")
                listener?.onAdExposed(adProviderType, nestAdData)
            }

            override fun onAdClicked(view: View, adItem: WifiAdAbsItem) {
                WifiLog.d("NestWifiNativeView registerViewForInteraction onAdClicked view = $view")
                onEvent(nestAdData, "nest_sdk_click")
                listener?.onAdClicked(adProviderType, nestAdData)
            }

            // A creative click goes only to the host listener. No event is reported, unlike a
            // plain click above.
            override fun onAdCreativeClick(view: View, adItem: WifiAdAbsItem) {
                WifiLog.d("NestWifiNativeView registerViewForInteraction onAdCreativeClick view = $view")
                listener?.onAdCreativeClicked(adProviderType, nestAdData)
            }
        })
    }


    /**
     * Prepares a renderer-based ad and places the view the renderer produced into the container.
     * The steps run in a fixed order: report "toshow", configure the renderer, attach the render,
     * download, video and card listeners, render, then swap the container's contents.
     */
    override fun showDrawVideoAd(adProviderType: String, adObject: NestAdData, container: ViewGroup, listener: NativeViewListener?) {
        if (adObject.adData !is WifiDrawFeedAd) {
            return
        }
        onEvent(adObject, "nest_sdk_toshow")
        val renderer = adObject.adData as WifiDrawFeedAd
        // The three timing values from NestAdData go to the renderer. They are also sent in every
        // event's parameters, so the two stay in step.
        renderer.setSize(adObject.showAdButtonTime, adObject.changeAdBtnColorTime, adObject.showAdCardTime)
        // A zero pauseIcon skips the call, leaving whatever icon the renderer already has.
        adObject.pauseIcon.let {
            if (it != 0) {
                renderer.setPauseIcon(it)
            }
        }
        renderer.setRenderListener(object : CloseableAdListener {
            override fun onCloseClick(view: View) {
                WifiLog.d("NestWifiNativeView onCloseClick")
            }

            override fun onRenderSuccess(view: View) {
                WifiLog.d("NestWifiNativeView onRenderSuccess view = $view")
                listener?.onRenderSuccess(adProviderType, adObject)
            }

            override fun onAdClick(view: View, clickType: Int) {
                WifiLog.d("NestWifiNativeView onAdClick")
                onEvent(adObject, "nest_sdk_click")
                listener?.onAdClicked(adProviderType, adObject)
            }

            override fun onAdShow() {
                onEvent(adObject, "nest_sdk_show")
                listener?.onAdExposed(adProviderType, adObject)
            }

            // This is the only path that sends an error code: errorCode goes into the event
            // parameters, and both code and message go to the host.
            override fun onRenderFail(errorCode: Int, errorMsg: String) {
                WifiLog.d("NestWifiNativeView onRenderFail")
                onEvent(adObject, "nest_sdk_toshow_fail", errorCode, errorMsg)
                listener?.onRenderFail(adProviderType, adObject, errorCode, errorMsg)
            }
        })

        // Unlike the feed path, these callbacks never touch downloadStatus. Progress and pause are
        // ignored altogether.
        renderer.setDownloadListener(object : DownloadProgressListener {
            override fun onDownloading(downloadData: WifiAdAbsItem?, current: Long, total: Long) {
            }

            override fun onInstalled(downInfo: WifiAdAbsItem?) {
                onEvent(adObject, "nest_sdk_installed")
                listener?.onDownloadInstalled(adProviderType, adObject)
            }

            override fun onDownloadFail(downInfo: WifiAdAbsItem?) {
                onEvent(adObject, "nest_sdk_nodownload")
                listener?.onDownloadFailed(adProviderType, adObject)
            }

            override fun onDownloadSuccess(downInfo: WifiAdAbsItem?) {
                onEvent(adObject, "nest_sdk_downloaded")
                listener?.onDownloadComplete(adProviderType, adObject)
            }

            override fun onDownloadPause(downInfo: WifiAdAbsItem?) {
            }

            override fun onDownloadStart(downInfo: WifiAdAbsItem?) {
                onEvent(adObject, "nest_sdk_downloading")
                listener?.onDownloadStart(adProviderType, adObject)
            }

        })

        // Here the event is reported before the host listener is called, and a stop sends nothing
        // at all.
        renderer.setVideoAdListener(object : VideoAdListener {
            override fun onVideoBuffering(adData: WifiAdAbsItem) {
            }

            override fun onFirstFramePlay(adData: WifiAdAbsItem?) {
                WifiLog.d("NestWifiNativeView onFirstFramePlay adProviderType = $adProviderType")
                onEvent(adObject, "nest_sdk_videoS")
                listener?.onVideoStart(adProviderType, adObject)
            }

            override fun onVideoStopped(adData: WifiAdAbsItem) {
            }

            override fun onValidVideoPlay(adData: WifiAdAbsItem?) {
            }

            override fun onVideoError(adData: WifiAdAbsItem, e: Exception) {
                WifiLog.d("NestWifiNativeView onVideoError adProviderType = $adProviderType e = $e")
                onEvent(adObject, "nest_sdk_videoT")
                listener?.onVideoError(adProviderType, adObject)
            }

            override fun onVideoPlayFluency(adData: WifiAdAbsItem?) {
            }

            override fun onVideoAdPaused(adData: WifiAdAbsItem) {
                WifiLog.d("NestWifiNativeView onVideoAdPaused adProviderType = $adProviderType")
                onEvent(adObject, "nest_sdk_videoB")
                listener?.onVideoPause(adProviderType, adObject)
            }

            override fun onVideoAdComplete(adData: WifiAdAbsItem) {
                WifiLog.d("NestWifiNativeView onVideoAdComplete adProviderType = $adProviderType")
                onEvent(adObject, "nest_sdk_videoE")
                onEvent(adObject, "nest_sdk_endplay_show")
                listener?.onVideoComplete(adProviderType, adObject)
            }
        })

        // Card callbacks only report events or log; none of them reach the host listener. A tag
        // click and a replay click only log.
        renderer.setCardListener(object : CardAdListener {
            override fun onTransparentBtnShow() {
                WifiLog.d("NestWifiNativeView onTransparentBtnShow ")
                onEvent(adObject, "nest_sdk_tm_adbtnshow")
            }

            override fun onRedBtnShow() {
                WifiLog.d("NestWifiNativeView onRedBtnShow ")
                onEvent(adObject, "nest_sdk_red_adbtnshow")
            }

            override fun onCardShow() {
                WifiLog.d("NestWifiNativeView onCardShow ")
                onEvent(adObject, "nest_sdk_chuangti_show")
            }

            override fun onAdTagClick(view: View?) {
                WifiLog.d("NestWifiNativeView onAdTagClick ")
            }

            override fun onCardCloseClick(view: View?) {
                WifiLog.d("NestWifiNativeView onCardCloseClick ")
                onEvent(adObject, "nest_sdk_cancle_click")
            }

            // The end-screen event can be reported twice for one playback, once here and once in
            // onVideoAdComplete, if the SDK fires both.
            override fun onCompleteBgShow() {
                WifiLog.d("NestWifiNativeView onCompleteBgShow ")
                onEvent(adObject, "nest_sdk_endplay_show")
            }

            override fun onReplayClick(view: View?) {
                WifiLog.d("NestWifiNativeView onReplayClick ")
            }
        })
        // The container's context must be an Activity itself, or this cast throws. Rendering has
        // to come before the views are read below.
        renderer.render(container.getContext() as Activity)
        WifiLog.d("NestWifiManager render container.context = ${container.getContext()} adxType ${adObject.adxType}")
        // Whatever the container held is removed before the new view is added. If adxType is
        // neither 1 nor 0, the container is left empty.
        container.removeAllViews()
        val adView: BaseAdView
        if (adObject.adxType == 1) {
            // 视频流广告加载
            adView = renderer.videoView
            container.addView(adView)
        } else if (adObject.adxType == 0) {
            // 非视频流广告加载
            adView = renderer.nativeView
            container.addView(adView)
        }
        WifiLog.d("NestWifiNativeView addView")
    }

    /**
     * A bare render of a renderer passed without NestAdData. No events are reported, no listeners
     * are attached, and existing children of the container stay in place. The context cast has the
     * same Activity precondition as the draw path.
     */
    override fun showNative(adProviderType: String, adObject: Any, container: ViewGroup, listener: NativeViewListener?) {
        if (adObject !is WifiDrawFeedAd) {
            return
        }
        val adRenderer: WifiDrawFeedAd = adObject
        adRenderer.render(container.context as Activity?)
        container.addView(adRenderer.nativeView)
    }

    /**
     * Delegates in full to showDrawVideoAd, so both entry points behave alike.
     */
    override fun showNativeDrawVideoAd(adProviderType: String, adObject: NestAdData, container: ViewGroup, listener: NativeViewListener?) {
        showDrawVideoAd(adProviderType, adObject, container, listener)
    }

}
