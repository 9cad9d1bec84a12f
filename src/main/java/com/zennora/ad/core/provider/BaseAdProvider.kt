/*
 * Serves as the shared base for ad network providers. It implements IAdProvider by forwarding each
 * lifecycle, request, show and ownership method to the interface's own implementation, so a
 * concrete provider overrides only the ones it needs and must supply getNativeView. The callback
 * helpers let a provider report start, load, failure, exposure, click, close and reward events for
 * splash, interstitial, reward, native and banner ads. Each helper logs and then calls the
 * matching listener method in a task posted to the main looper. Two report helpers turn a
 * NestAdData into EventParams and send them through WifiNestAd.reporter, and the class holds no
 * fields, so no helper shares state with another.
 */
package com.zennora.ad.core.provider

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.zennora.ad.core.WifiNestAd
import com.zennora.ad.core.config.EventParams
import com.zennora.ad.core.custom.flow.BaseNativeView
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.listener.BannerListener
import com.zennora.ad.core.listener.InterListener
import com.zennora.ad.core.listener.NativeListener
import com.zennora.ad.core.listener.RewardListener
import com.zennora.ad.core.listener.SplashListener
import com.zennora.ad.core.strategy.IStrategyListener
import com.zennora.ad.core.strategy.LoadScene
import com.zennora.ad.core.utils.loge
import com.zennora.ad.core.utils.logi

/**
 * Subclasses pass an adProviderType string into every helper. It is only logged and forwarded to
 * the listener, never checked or compared here.
 */
abstract class BaseAdProvider : IAdProvider {

    /**
     * Forwards to the IAdProvider implementation. The report helpers below are separate and are
     * not called from this override or from onNestAdUnLoad.
     */
    override fun onNestAdLoad(nestAdData: NestAdData) {
        super.onNestAdLoad(nestAdData)
    }

    override fun onNestAdUnLoad(nestAdData: NestAdData) {
        super.onNestAdUnLoad(nestAdData)
    }

    /**
     * Builds event parameters from NestAdData: dsp name, nest sid, sdk source, app id as the media
     * id, ad code as the source id, render style, and the nest type from adParams. When adParams
     * is null, the nest type is sent as an empty string, so the builder always receives a non-null
     * value.
     */
    protected fun onNestAdLoadReport(nestAdData: NestAdData) {
        val params = EventParams.Builder()
            .setDspName(nestAdData.dspName)
            .setNestSid(nestAdData.nestSid)
            .setSdkFrom(nestAdData.sdkFrom)
            .setMediaId(nestAdData.appId)
            .setSrcId(nestAdData.adCode)
            .setRenderStyle(nestAdData.renderStyle)
            .setNestType(nestAdData.adParams?.nestType ?: "")
            .build()
        // Sent under the name "nest_sdk_load". onNestAdUnLoadReport builds identical parameters
        // and differs only in its event name, so any change to the field list must be made in
        // both.
        WifiNestAd.reporter.onEvent("nest_sdk_load", params)
    }

    protected fun onNestAdUnLoadReport(nestAdData: NestAdData) {
        val params = EventParams.Builder()
            .setDspName(nestAdData.dspName)
            .setNestSid(nestAdData.nestSid)
            .setSdkFrom(nestAdData.sdkFrom)
            .setMediaId(nestAdData.appId)
            .setSrcId(nestAdData.adCode)
            .setRenderStyle(nestAdData.renderStyle)
            .setNestType(nestAdData.adParams?.nestType ?: "")
            .build()
        // Uses the same parameter set as the load report, so the two events can be matched field
        // by field.
        WifiNestAd.reporter.onEvent("nest_sdk_noload", params)
    }

    /**
     * Every callback helper follows this pattern: a new Handler on the main looper posts a task
     * that logs and then calls the listener. Because the call is posted, the listener runs on the
     * main thread after the caller returns, even when the caller is already on the main thread.
     * Posts made from one thread run in the order they were made, so a start-request posted before
     * a loaded or failed callback reaches the listener first.
     */
    protected fun callbackSplashStartRequest(adProviderType: String, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 开始请求")
            listener.onAdStartRequest(adProviderType)
        }
    }

    protected fun callbackInterStartRequest(adProviderType: String, listener: InterListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 开始请求")
            listener.onAdStartRequest(adProviderType)
        }
    }

    protected fun callbackRewardStartRequest(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 开始请求")
            listener.onAdStartRequest(adProviderType)
        }
    }

    protected fun callbackFlowStartRequest(adProviderType: String, listener: NativeListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 开始请求")
            listener.onAdStartRequest(adProviderType)
        }
    }

    /**
     * The five start-request helpers are protected, so only provider subclasses can announce that
     * a request has begun.
     */
    protected fun callbackBannerStartRequest(adProviderType: String, listener: BannerListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 开始请求")
            listener.onAdStartRequest(adProviderType)
        }
    }

    /**
     * The splash, interstitial, reward and banner helpers from here on are public, so code outside
     * a provider subclass can also fire them. Only the two native flow helpers further down are
     * protected.
     */
    fun callbackSplashLoaded(adProviderType: String, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 请求成功了")
            listener.onAdLoaded(adProviderType)
        }
    }

    fun callbackInterLoaded(adProviderType: String, listener: InterListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 请求成功了")
            listener.onAdLoaded(adProviderType)
        }
    }

    fun callbackRewardLoaded(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 请求成功了")
            listener.onAdLoaded(adProviderType)
        }
    }

    /**
     * failedMsg may be null. It is passed to the listener unchanged, and the string template then
     * prints the text "null" in the error log.
     */
    fun callbackSplashFailed(adProviderType: String, listener: SplashListener, failedMsg: String?) {
        Handler(Looper.getMainLooper()).post {
            loge("$adProviderType: 请求失败了：$failedMsg")
            listener.onAdFailed(adProviderType, failedMsg)
        }
    }

    fun callbackInterFailed(adProviderType: String, listener: InterListener, failedMsg: String?) {
        Handler(Looper.getMainLooper()).post {
            loge("$adProviderType: 请求失败了：$failedMsg")
            listener.onAdFailed(adProviderType, failedMsg)
        }
    }

    fun callbackRewardFailed(adProviderType: String, listener: RewardListener, failedMsg: String?) {
        Handler(Looper.getMainLooper()).post {
            loge("$adProviderType: 请求失败了：$failedMsg")
            listener.onAdFailed(adProviderType, failedMsg)
        }
    }

    /**
     * Splash exposure calls onAdExposure, while the interstitial, reward and banner helpers call
     * onAdExpose. Because each listener type has its own method names, a helper for one ad type
     * cannot stand in for another.
     */
    fun callbackSplashExposure(adProviderType: String, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 曝光了")
            listener.onAdExposure(adProviderType)
        }
    }

    fun callbackInterExpose(adProviderType: String, listener: InterListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 曝光了")
            listener.onAdExpose(adProviderType)
        }
    }

    fun callbackRewardExpose(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 曝光了")
            listener.onAdExpose(adProviderType)
        }
    }

    fun callbackSplashClicked(adProviderType: String, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 点击了")
            listener.onAdClicked(adProviderType)
        }
    }

    fun callbackInterClicked(adProviderType: String, listener: InterListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 点击了")
            listener.onAdClicked(adProviderType)
        }
    }

    fun callbackRewardClicked(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 点击了")
            listener.onAdClicked(adProviderType)
        }
    }

    /**
     * Splash is the only ad type whose ending goes to onAdDismissed. The interstitial, reward and
     * banner close helpers call onAdClose instead.
     */
    fun callbackSplashDismiss(adProviderType: String, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 消失了")
            listener.onAdDismissed(adProviderType)
        }
    }

    fun callbackInterClosed(adProviderType: String, listener: InterListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 关闭了")
            listener.onAdClose(adProviderType)
        }
    }

    fun callbackRewardClosed(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 关闭了")
            listener.onAdClose(adProviderType)
        }
    }

    /**
     * Banner close is public while banner start-request is protected, matching the split between
     * the start helpers and the rest.
     */
    fun callbackBannerClosed(adProviderType: String, listener: BannerListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 关闭了")
            listener.onAdClose(adProviderType)
        }
    }

    /**
     * 激励验证回调
     */
    fun callbackRewardVerify(adProviderType: String, listener: RewardListener) {
        // Reward verification, video completion, caching and show are separate listener events.
        // Nothing here enforces an order among them; each one fires only when a provider calls its
        // helper.
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 激励验证")
            listener.onAdRewardVerify(adProviderType)
        }
    }

    /**
     * 激励视频播放完成回调
     */
    fun callbackRewardVideoComplete(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 播放完成")
            listener.onAdVideoComplete(adProviderType)
        }
    }

    /**
     * 激励视频缓存成功回调
     */
    fun callbackRewardVideoCached(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 视频已缓存")
            listener.onAdVideoCached(adProviderType)
        }
    }

    /**
     * 激励视频展示回调
     */
    fun callbackRewardShow(adProviderType: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 展示了")
            listener.onAdShow(adProviderType)
        }
    }

    /**
     * The native ad objects are untyped, so the list is handed to the listener as given. An empty
     * list still counts as a successful load and is logged with a count of 0; a list of three logs
     * 3.
     */
    protected fun callbackFlowLoaded(
        adProviderType: String,
        listener: NativeListener,
        adList: List<Any>
    ) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 请求成功了, 请求到${adList.size}个广告")
            listener.onAdLoaded(adProviderType, adList)
        }
    }

    /**
     * Native failures, like the other failure helpers, log at error level before the listener is
     * called on the main looper.
     */
    protected fun callbackFlowFailed(
        adProviderType: String,
        listener: NativeListener,
        failedMsg: String?
    ) {
        Handler(Looper.getMainLooper()).post {
            loge("$adProviderType: 请求失败了：$failedMsg")
            listener.onAdFailed(adProviderType, failedMsg)
        }
    }

    fun callbackBannerLoaded(adProviderType: String, listener: BannerListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 请求成功了")
            listener.onAdLoaded(adProviderType)
        }
    }

    fun callbackBannerFailed(adProviderType: String, listener: BannerListener, failedMsg: String?) {
        Handler(Looper.getMainLooper()).post {
            loge("$adProviderType: 请求失败了：$failedMsg")
            listener.onAdFailed(adProviderType, failedMsg)
        }
    }

    fun callbackBannerExpose(adProviderType: String, listener: BannerListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 曝光了")
            listener.onAdExpose(adProviderType)
        }
    }

    fun callbackBannerClicked(adProviderType: String, listener: BannerListener) {
        Handler(Looper.getMainLooper()).post {
            logi("$adProviderType: 点击了")
            listener.onAdClicked(adProviderType)
        }
    }

    /**
     * The overrides from here down forward to IAdProvider with the same arguments and add nothing
     * of their own. A subclass therefore gets the interface's behaviour for any method it does not
     * override.
     */
    override fun getCorrectAd(activity: Activity, nestAdData: NestAdData, listenerStrategy: IStrategyListener, scene: LoadScene) {
        super.getCorrectAd(activity, nestAdData, listenerStrategy, scene)

    }

    override fun showSplashAd(activity: Activity, adProviderType: String, alias: String, container: ViewGroup, listener: SplashListener) {
        super.showSplashAd(activity, adProviderType, alias, container, listener)

    }

    /**
     * showInterAd and showRewardAd take only the activity and no ad reference, unlike showSplashAd
     * and showBannerAd, which also receive a container and listener.
     */
    override fun showInterAd(activity: Activity) {
        super.showInterAd(activity)

    }
    override fun showRewardAd(activity: Activity) {
        super.showRewardAd(activity)

    }

    override fun getNativeAdList(activity: Activity, adProviderType: String, alias: String, count: Int, listener: NativeListener) {
        super.getNativeAdList(activity, adProviderType, alias, count, listener)

    }

    /**
     * startAd, stopAd, pauseAd, resumeAd and destroyAd each receive the NestAdData they act on, so
     * one provider can drive several ads through this lifecycle.
     */
    override fun startAd(nestAdData: NestAdData) {
        super.startAd(nestAdData)

    }

    override fun stopAd(nestAdData: NestAdData) {
        super.stopAd(nestAdData)

    }

    override fun pauseAd(nestAdData: NestAdData) {
        super.pauseAd(nestAdData)

    }

    override fun resumeAd(nestAdData: NestAdData) {
        super.resumeAd(nestAdData)

    }

    override fun destroyAd(nestAdData: NestAdData) {
        super.destroyAd(nestAdData)

    }

    /**
     * Takes the native ad as Any, the same untyped form that callbackFlowLoaded hands to the
     * listener.
     */
    override fun resumeNativeAd(adObject: Any) {
        super.resumeNativeAd(adObject)

    }

    override fun destroyNativeAd(adObject: Any) {
        super.destroyNativeAd(adObject)

    }

    override fun requestInterAd(
        activity: Activity,
        adProviderType: String,
        alias: String,
        listener: InterListener
    ) {
        super.requestInterAd(activity, adProviderType, alias, listener)

    }

    override fun destroyInterAd() {
        super.destroyInterAd()

    }

    override fun requestRewardAd(
        activity: Activity,
        adProviderType: String,
        alias: String,
        listener: RewardListener
    ) {
        super.requestRewardAd(activity, adProviderType, alias, listener)

    }
    /**
     * The only abstract member, so every concrete provider must implement it. It returns the
     * native view for the given provider type, or null.
     */
    abstract fun getNativeView(adProviderType: String): BaseNativeView?

    override fun showBannerAd(activity: Activity, adProviderType: String, alias: String, container: ViewGroup, listener: BannerListener) {
        super.showBannerAd(activity, adProviderType, alias, container, listener)
    }

    override fun destroyBannerAd() {
        super.destroyBannerAd()
    }

    override fun getNativeFeedAd(
        activity: Activity,
        nestAdData: NestAdData,
        listenerStrategy: IStrategyListener
    ) {
        super.getNativeFeedAd(activity, nestAdData, listenerStrategy)
    }

    override fun getNativeDrawVideoAd(
        activity: Activity,
        nestAdData: NestAdData,
        listenerStrategy: IStrategyListener
    ) {
        super.getNativeDrawVideoAd(activity, nestAdData, listenerStrategy)
    }

    override fun getDrawVideoAd(
        activity: Activity,
        nestAdData: NestAdData,
        listenerStrategy: IStrategyListener
    ) {
        super.getDrawVideoAd(activity, nestAdData, listenerStrategy)
    }

    /**
     * Each ownership check returns the interface's result unchanged, so a provider that does not
     * override one answers with that default.
     */
    override fun feedAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return super.feedAdIsBelongTheProvider(adObject)
    }

    override fun drawAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return super.drawAdIsBelongTheProvider(adObject)
    }

    override fun feedNativeAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return super.feedNativeAdIsBelongTheProvider(adObject)
    }

    override fun drawNativeAdIsBelongTheProvider(adObject: NestAdData): Boolean {
        return super.drawNativeAdIsBelongTheProvider(adObject)
    }

    /**
     * Unlike the four checks above, which take NestAdData, this one takes the raw native object,
     * matching the Any items passed to callbackFlowLoaded.
     */
    override fun nativeAdIsBelongTheProvider(adObject: Any): Boolean {
        return super.nativeAdIsBelongTheProvider(adObject)
    }

}
