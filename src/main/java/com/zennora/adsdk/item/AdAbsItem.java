/*
 * Wraps one ad's parsed response (dataSource) and exposes its fields, tracking-URL lists and event
 * reports to the rest of the SDK. Most getters read only the first AdResponse in
 * dataSource.getItems() and fall back to null, 0 or -1 when that list is missing, empty or starts
 * with null. Each tracking-URL getter joins two lists: one from the model-level layout
 * (dataSource.getConfig()) and one from the first item's feed (getAdInfo()). Rendering goes
 * through a WifiEmptyView, which createAdView or registerViewForInteraction creates or reuses and
 * then loads with this item's listeners, video config and request params; the setters forward
 * later listener and config changes to it. The report methods read reqParams, so setReqParams must
 * run before any of them.
 */
package com.zennora.adsdk.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdLayout.AdLayoutItem;
import com.zennora.adsdk.listener.AdListener;
import com.zennora.adsdk.listener.DownloadListener2;
import com.zennora.adsdk.j.listener.VideoPlaybackListener;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AdTypeUtil;
import com.zennora.adsdk.utils.CollectionUtil;
import com.zennora.adsdk.utils.PrefsUtil;
import com.zennora.adsdk.video.api.PlayerConfig;
import com.zennora.adsdk.view.WifiEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete subclasses supply the data model and request state. The base class holds the shared
 * logic for reading the response, binding views and reporting events.
 */
public abstract class AdAbsItem {
    /**
     * 控件的宽高
     */
    protected int width, height;
    /**
     * Slot index set by setSize. The report methods send it, together with width and height, as
     * redAdbtnShow, tmAdbtnShow and ctAdbtnShow.
     */
    protected int index;
    /**
     * 所有数据源信息
     */
    public AdDataModel dataSource;

    /**
     * Sent as the event position and returned by getSourceIndex. It is a separate value from
     * getSourceType(), which reads the first response item.
     */
    protected int sourceType;

    /**
     * 事件监听器
     */
    protected VideoPlaybackListener videoListener;
    /**
     * Kept here so that a container created later can receive it; setDownloadListener also pushes
     * it to an existing container.
     */
    protected DownloadListener2 downloadListener;
    /**
     * Replaced on each registerViewForInteraction call and pushed to the container in both
     * createAdView and registerViewForInteraction.
     */
    protected AdListener interactionListener;


    /**
     * 广告容器
     */
    protected WifiEmptyView adContainer;

    /**
     * Only stored and read back through setEnabled/isEnabled. Nothing else in this class checks
     * it.
     */
    protected boolean enabled;

    /**
     * 请求参数
     */
    protected AdParams2 reqParams;

    /**
     * Passed to the container by createAdView, registerViewForInteraction and setVideoConfig,
     * whichever runs while a container exists.
     */
    protected PlayerConfig videoConfig;

    public int offsetX = 0, offsetY = 0;

    /**
     * 查找自定义容器
     */
    private WifiEmptyView findAdContainer(ViewGroup container) {
        // 查找自定义View
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only direct children are checked, so a WifiEmptyView nested deeper in the container
            // is not found, and registerViewForInteraction will add a second one. The first match
            // wins.
            View childView = container.getChildAt(i);
            if (childView instanceof WifiEmptyView) {
                return (WifiEmptyView) childView;
            }
        }
        return null;
    }

    /**
     * Returns the status of the first item's tracking block. It returns -1 when the item list is
     * null or empty, when its first entry is null, or when that entry has no tracking block, so -1
     * means "not available" and not a real status.
     */
    public int getAdStyle() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return -1;
        }
        if (list.get(0) == null) {
            return -1;
        }
        AdItem adItem = list.get(0).getTracking();
        if (adItem == null) {
            return -1;
        }
        return adItem.getStatus();
    }

    /**
     * Reads the offset of the first response item and falls back to 0 when there is no usable
     * first item. isReady treats only the value 3 as ready, so an empty response is never ready.
     */
    public int getSourceType() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return 0;
        }
        if (list.get(0) == null) {
            return 0;
        }
        return list.get(0).getOffset();
    }

    /**
     * Builds a new list on each call: entries from the model-level layout come first, then entries
     * from the first item's feed. Duplicates are kept. For example, with 2 config banners and 1
     * feed banner the result has 3 entries in that order. Any exception, such as dataSource being
     * null, is printed and turns into a null return, so callers must handle both null and an empty
     * list.
     */
    public List<AdLayoutItem> getExposureUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getBanners())) {
                    list.addAll(layout.getBanners());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getBanners())) {
                    list.addAll(feed.getBanners());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-stage merge as getExposureUrls, over each layout's feeds list. Config entries come
     * first, and a null layout or an empty list on either side is skipped.
     */
    public List<AdLayoutItem> getClickUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getFeeds())) {
                    list.addAll(layout.getFeeds());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getFeeds())) {
                    list.addAll(feed.getFeeds());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * app下载行为
     */
    public List<AdLayoutItem> getDownloadUrls() {
        // Merges the splashes lists of the config layout and of the first item's feed, in that
        // order. It returns null only when an exception is caught.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getSplashes())) {
                    list.addAll(layout.getSplashes());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getSplashes())) {
                    list.addAll(feed.getSplashes());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * app安装
     */
    public List<AdLayoutItem> getInstallUrls() {
        // Merges the interstitials lists, config first and then feed. If both are absent, the
        // result is an empty list, not null.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getInterstitials())) {
                    list.addAll(layout.getInterstitials());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getInterstitials())) {
                    list.addAll(feed.getInterstitials());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * app打开
     */
    public List<AdLayoutItem> getOpenUrls() {
        // Merges the native-ad lists of the config layout and the first item's feed, with config
        // entries ahead of feed entries.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getNativeAds())) {
                    list.addAll(layout.getNativeAds());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getNativeAds())) {
                    list.addAll(feed.getNativeAds());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 关闭
     */
    public List<AdLayoutItem> getCloseUrls() {
        // Merges the videos lists, config first. A caught exception yields null instead of a
        // partial list, so entries gathered before the failure are dropped.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getVideos())) {
                    list.addAll(layout.getVideos());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getVideos())) {
                    list.addAll(feed.getVideos());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges the popups lists of both layouts. The order within each source list is kept.
     */
    public List<AdLayoutItem> getPlayStartUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getPopups())) {
                    list.addAll(layout.getPopups());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getPopups())) {
                    list.addAll(feed.getPopups());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges the floats lists, config first and then feed.
     */
    public List<AdLayoutItem> getPlayEndUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getFloats())) {
                    list.addAll(layout.getFloats());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getFloats())) {
                    list.addAll(feed.getFloats());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges the rewards lists. Each call builds a fresh list, so callers may change the result
     * without touching the layouts' own lists.
     */
    public List<AdLayoutItem> getPlayProgressUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getRewards())) {
                    list.addAll(layout.getRewards());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getRewards())) {
                    list.addAll(feed.getRewards());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 播放错误
     */
    public List<AdLayoutItem> getPlayErrorUrls() {
        // Merges the drawers lists of the config layout and the first item's feed.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getDrawers())) {
                    list.addAll(layout.getDrawers());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getDrawers())) {
                    list.addAll(feed.getDrawers());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * deeplink
     */
    public List<AdLayoutItem> getDeepLinkUrls() {
        // Merges the cards lists, config entries first.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getCards())) {
                    list.addAll(layout.getCards());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getCards())) {
                    list.addAll(feed.getCards());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 落地页打开
     */
    public List<AdLayoutItem> getLandingUrls() {
        // Merges the exposures lists of both layouts in config-then-feed order.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getExposures())) {
                    list.addAll(layout.getExposures());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getExposures())) {
                    list.addAll(feed.getExposures());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 状态回传
     */
    public List<AdLayoutItem> getReportUrls() {
        // Merges the clicks lists, config first and then feed. It returns null on a caught
        // exception.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getClicks())) {
                    list.addAll(layout.getClicks());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getClicks())) {
                    list.addAll(feed.getClicks());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges the offers lists of the config layout and the first item's feed.
     */
    public List<AdLayoutItem> getWinUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getOffers())) {
                    list.addAll(layout.getOffers());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getOffers())) {
                    list.addAll(feed.getOffers());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges the impressions lists, config first.
     */
    public List<AdLayoutItem> getSkipUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getImpressions())) {
                    list.addAll(layout.getImpressions());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getImpressions())) {
                    list.addAll(feed.getImpressions());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 轮播
     */
    public List<AdLayoutItem> getCarouselUrls() {
        // Merges the carousels lists. An empty list on either side is skipped through
        // CollectionUtil.isEmpty.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getCarousels())) {
                    list.addAll(layout.getCarousels());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getCarousels())) {
                    list.addAll(feed.getCarousels());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 视频开始播放（上报播放开始）
     */
    public List<AdLayoutItem> getVideoStartUrls() {
        // Merges the tabs lists, config entries ahead of feed entries.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getTabs())) {
                    list.addAll(layout.getTabs());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getTabs())) {
                    list.addAll(feed.getTabs());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AdLayoutItem> getVideoPauseUrls() {
        // Merges the promotions lists of both layouts.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getPromotions())) {
                    list.addAll(layout.getPromotions());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getPromotions())) {
                    list.addAll(feed.getPromotions());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AdLayoutItem> getVideoResumeUrls() {
        // Merges the coupons lists, config first.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getCoupons())) {
                    list.addAll(layout.getCoupons());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getCoupons())) {
                    list.addAll(feed.getCoupons());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AdLayoutItem> getImageUrls() {
        // Merges the notices lists of the config layout and the first item's feed.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getNotices())) {
                    list.addAll(layout.getNotices());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getNotices())) {
                    list.addAll(feed.getNotices());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AdLayoutItem> getEndcardUrls() {
        // Merges the widgets lists, config first and then feed.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getWidgets())) {
                    list.addAll(layout.getWidgets());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getWidgets())) {
                    list.addAll(feed.getWidgets());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 封面曝光
     */
    public List<AdLayoutItem> getCoverUrls() {
        // Merges the tickers lists of both layouts.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getTickers())) {
                    list.addAll(layout.getTickers());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getTickers())) {
                    list.addAll(feed.getTickers());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AdLayoutItem> getIconUrls() {
        // Merges the badges lists, config entries first.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getBadges())) {
                    list.addAll(layout.getBadges());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getBadges())) {
                    list.addAll(feed.getBadges());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 视频播放结束（上报播放结束）
     */
    public List<AdLayoutItem> getVideoFinishUrls() {
        // Merges the sidebars lists. As in the other merges, a missing first item only removes the
        // feed half, because getAdInfo() returns null and that branch is skipped.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getSidebars())) {
                    list.addAll(layout.getSidebars());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getSidebars())) {
                    list.addAll(feed.getSidebars());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建广告视图
     */
    public View createAdView(Context context) {
        // The container is created only once per item and reused on later calls. Each call still
        // pushes the current listeners, video config and request params, so changes made through
        // the setters take effect. setDataToView(this) runs last, after those values are in place,
        // and initHandler then builds and returns the view to attach.
        if (null == adContainer) {
            adContainer = new WifiEmptyView(context);
        }
        adContainer.setEmptyViewVideoListener(this.videoListener);
        adContainer.setEmptyViewDownloadListener(this.downloadListener);
        adContainer.setEmptyViewInteractionListener(this.interactionListener);
        adContainer.setVideoConfig(videoConfig);
        adContainer.setReqParams(this.reqParams);
        adContainer.setDataToView(this);
        return adContainer.initHandler(context);
    }

    /**
     * 设置宽高和位置
     */
    public void setSize(int width, int height, int index) {
        // Only stores the values. They are not pushed to the container; the report methods read
        // them when they build their event params.
        this.width = width;
        this.height = height;
        this.index = index;

    }

    /**
     * Shortcut that registers click views without creative views, passing null for that list.
     */
    public void registerViews(ViewGroup container, List<View> clickViews, com.zennora.adsdk.listener.AdListener listener) {
        registerViewForInteraction(container, clickViews, null, listener);
    }

    /**
     * 注册广告互动View（点击／下载）
     */
    public void registerViewForInteraction(@NonNull ViewGroup container,
                                           @NonNull List<View> clickViews,
                                           @Nullable List<View> creativeViews,
                                           com.zennora.adsdk.listener.AdListener listener) {
        AdLogger.logDebug("WifiAdAbsItem registerViewForInteraction containerView=" + container +
                " clickViews.size=" + (null != clickViews ? clickViews.size() : 0) +
                " creativeViews.size=" + (null != creativeViews ? creativeViews.size() : 0));
        // 注册交互点击事件
        this.interactionListener = listener;
        // If this item has no container yet, an existing WifiEmptyView among the container's
        // direct children is adopted, or a new one is created and appended as the last child.
        if (adContainer == null) {
            adContainer = findAdContainer(container);
            if (null == adContainer) {
                adContainer = new WifiEmptyView(container.getContext());
                container.addView(adContainer);
            }
        } else {
            // With a container already held, it is added only when the target has no WifiEmptyView
            // child. If the target holds a different WifiEmptyView, that one is left alone and the
            // held container is not attached. ViewGroup.addView throws if the held container still
            // has another parent, so it must be detached before it is registered into a new
            // container.
            if (findAdContainer(container) == null) {
                container.addView(adContainer);
            }
        }
        // Listeners, config, params and data are set after the container is attached and before
        // the click and creative views are passed in, the same order that createAdView uses.
        adContainer.setEmptyViewDownloadListener(this.downloadListener);
        adContainer.setEmptyViewVideoListener(this.videoListener);
        adContainer.setEmptyViewInteractionListener(this.interactionListener);
        adContainer.setVideoConfig(videoConfig);
        adContainer.setReqParams(this.reqParams);
        adContainer.setDataToView(this);

        // The lists are passed on as given. creativeViews may be null, and the debug log above
        // reports a null list as size 0.
        adContainer.setClickViews(clickViews);
        adContainer.setCreativeViews(creativeViews);
    }

    /**
     * 设置视频播放监听器
     */
    public void setVideoListener(VideoPlaybackListener videoListener) {
        // Stored for any container created later, and forwarded at once if a container already
        // exists.
        this.videoListener = videoListener;
        if (adContainer != null) {
            adContainer.setEmptyViewVideoListener(videoListener);
        }
    }

    /**
     * 设置下载监听器
     */
    public void setDownloadListener(DownloadListener2 downloadListener) {
        // Same pattern as setVideoListener: store the listener, then forward it to a live
        // container.
        this.downloadListener = downloadListener;
        if (adContainer != null) {
            adContainer.setEmptyViewDownloadListener(downloadListener);
        }
    }

    /**
     * Unlike the other setters, this one is not forwarded to an existing container; the new params
     * reach it only on the next createAdView or registerViewForInteraction. All three report
     * methods dereference this field.
     */
    public void setReqParams(AdParams2 reqParams) {
        this.reqParams = reqParams;
    }

    /**
     * Forwards the new config to a live container so that a view that is already built picks it
     * up.
     */
    public void setVideoConfig(PlayerConfig videoConfig) {
        this.videoConfig = videoConfig;
        if (adContainer != null) {
            adContainer.setVideoConfig(this.videoConfig);
        }
    }

    /**
     * Plain flag with no side effects.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }


    /**
     * 广告失败埋点
     */
    public void reportNoLoad() {
        // Collects identifiers from both the request params and the response model, plus the size
        // and index from setSize and isVideoAd() encoded as 1 or 0 in the icon field. reqParams
        // must be non-null, because five of its getters are called while the builder runs.
        AdEventParams eventParams = new AdEventParams.Builder()
                .setRequestId(reqParams.getTimestamp())
                .setTemplate(String.valueOf(getSlotId()))
                .setPvid(getTraceId())
                .setSid(getAppKey())
                .setAdxsid(getPackageName())
                .setScene(reqParams.getDhid())
                .setDspName(getRequestId())
                .setRedAdbtnShow(index)
                .setPosition(sourceType)
                .setTmAdbtnShow(width)
                .setCtAdbtnShow(height)
                .setIcon(isVideoAd() ? 1 : 0)
                .setMediaId(reqParams.currentMediaId())
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this)))
                .setSrcId(reqParams.getChanId())
                .build();
        // Sent under the no-load event name. Unlike reportShow, this does not call reportInview.
        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_noload",
                eventParams);
    }

    /**
     * 视频播放完成
     */
    public List<AdLayoutItem> getCompleteUrls() {
        // Merges the footers lists, config first and then feed.
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getFooters())) {
                    list.addAll(layout.getFooters());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getFooters())) {
                    list.addAll(feed.getFooters());
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges the headers lists of the config layout and the first item's feed, and returns null if
     * an exception is caught.
     */
    public List<AdLayoutItem> getMonitorUrls() {
        List<AdLayoutItem> list = new ArrayList<>();
        try {
            AdLayout layout = dataSource.getConfig();
            if (layout != null) {
                if (!CollectionUtil.isEmpty(layout.getHeaders())) {
                    list.addAll(layout.getHeaders());
                }
            }

            AdLayout feed = getAdInfo();
            if (feed != null) {
                if (!CollectionUtil.isEmpty(feed.getHeaders())) {
                    list.addAll(feed.getHeaders());
                }
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the show time straight from the model. Like most getters here, it throws if dataSource
     * is null.
     */
    public long getDuration() {
        return dataSource.getShowTime();
    }

    /**
     * The first response item's feed layout. Every tracking-URL merge uses it as its second
     * source, so a null result here leaves only the config entries.
     */
    public AdLayout getAdInfo() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getFeed();
    }

    /**
     * This value is also converted to a string and sent as the template field in every report.
     */
    public int getSlotId() {
        return dataSource.getViewHeight();
    }

    public
    @Nullable
    String getPackageName() {
        // Null when the model has no settings block. Reported as adxsid.
        AdExtra ext = dataSource.getSettings();
        if (ext == null) {
            return null;
        }
        return ext.getIconUrl();
    }

    public
    @Nullable
    String getAppKey() {
        // Reads the title of the settings block; the reports send it as sid.
        AdExtra ext = dataSource.getSettings();
        if (ext == null) {
            return null;
        }
        return ext.getTitle();
    }

    /**
     * Like the other first-item getters, this returns null for a missing list, an empty list or a
     * null first entry.
     */
    public String getCreativeId() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getTraceId();
    }

    public
    @Nullable
    String getRequestId() {
        return dataSource.getDesc();
    }

    public int getPlatformId() {
        return dataSource.getPosition();
    }

    public
    @Nullable
    String getTraceId() {
        // The only getter that checks dataSource for null itself; the report methods send its
        // value as pvid.
        return dataSource == null ? null : dataSource.getAdId();
    }

    public
    @Nullable
    String getCreativeSizeText() {
        // Returns the first item's paging hint. getVideoWidth and getVideoHeight parse this same
        // string for their "w" and "h" groups.
        List<AdResponse> values = dataSource.getItems();
        if (null != values && values.size() > 0) {
            AdResponse value = values.get(0);
            if (null != value) {
                AdTiming pagination = value.getPaging();
                if (null != pagination) {
                    return pagination.getHint();
                }
            }
        }
        return null;
    }

    /**
     * Reads the delay seconds of the same paging block, with 0 when the item or the paging block
     * is missing.
     */
    public int getCreativeSizeCode() {
        List<AdResponse> values = dataSource.getItems();
        if (null != values && values.size() > 0) {
            AdResponse value = values.get(0);
            if (null != value) {
                AdTiming pagination = value.getPaging();
                if (null != pagination) {
                    return pagination.getDelaySeconds();
                }
            }
        }
        return 0;
    }

    /**
     * 广告类型
     */
    public int getCreativeType() {
        // Reads the first item's interval, with 0 for a missing item. isTemplateAd compares this
        // value against 202.
        List<AdResponse> values = dataSource.getItems();
        if (null != values && values.size() > 0) {
            AdResponse value = values.get(0);
            if (null != value) {
                return value.getInterval();
            }
        }
        return 0;
    }


    public
    @Nullable
    String getButtonText() {
        AdExtra ext = dataSource.getSettings();
        if (ext == null) {
            return null;
        }
        return ext.getSubtitle();
    }

    /**
     * The fallback here is 1, not 0. A model without settings gives 1, while settings present give
     * their duration value, which may be 0.
     */
    public int getDownloadFlag() {
        AdExtra ext = dataSource.getSettings();
        if (ext == null) {
            return 1;
        }
        return ext.getDuration();
    }

    public
    @Nullable
    String getAdKey() {
        return dataSource.getRequestId();
    }

    public int getChannel() {
        return dataSource.getHeight();
    }

    public long getTimestamp() {
        return dataSource.getLoadTime();
    }

    public
    @Nullable
    String getExtra() {
        return dataSource.getVideoUrl();
    }

    public int getRetryCount() {
        return dataSource.getDuration();
    }

    /**
     * True only when a first item exists and its isEnabled() is true. An empty response counts as
     * not video, and the reports then send icon 0.
     */
    public boolean isVideoAd() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return false;
        }
        if (list.get(0) == null) {
            return false;
        }
        AdResponse ret = list.get(0);
        if (ret == null) {
            return false;
        }
        return ret.isEnabled();
    }


    /**
     * Falls back to 0 when the model has no style block.
     */
    public int getBidPrice() {
        AdBadge style = dataSource.getStyle();
        return style != null ? style.getRank() : 0;
    }


    /**
     * Exact match only: a creative type of 202 gives true, and any other value, including the 0
     * fallback, gives false.
     */
    public boolean isTemplateAd() {
        return getCreativeType() == 202;
    }

    /**
     * 展示埋点
     */
    public void reportShow() {
        // Builds the same field set as reportLoad and reportNoLoad. As there, reqParams must be
        // set first.
        AdEventParams eventParams = new AdEventParams.Builder()
                .setRequestId(reqParams.getTimestamp())
                .setTemplate(String.valueOf(getSlotId()))
                .setPvid(getTraceId())
                .setSid(getAppKey())
                .setAdxsid(getPackageName())
                .setScene(reqParams.getDhid())
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setDspName(getRequestId())
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this)))
                .setMediaId(reqParams.currentMediaId())
                .setSrcId(reqParams.getChanId())
                .setRedAdbtnShow(index)
                .setPosition(sourceType)
                .setTmAdbtnShow(width)
                .setCtAdbtnShow(height)
                .setIcon(isVideoAd() ? 1 : 0)
                .build();


        // reportInview runs before the show event is sent, so a reporter that fails on this call
        // also stops the show event.
        AdSdk.getInstance().getConfig().getEventReporter().reportInview(this);

        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_show",
                eventParams);
    }

    /**
     * 返回广告成功埋点
     */
    public void reportLoad() {
        // Sent once a response has arrived, under the load event name, with the same parameters as
        // the no-load report.
        AdEventParams eventParams = new AdEventParams.Builder()
                .setRequestId(reqParams.getTimestamp())
                .setTemplate(String.valueOf(getSlotId()))
                .setPvid(getTraceId())
                .setSid(getAppKey())
                .setAdxsid(getPackageName())
                .setScene(reqParams.getDhid())
                .setDspName(getRequestId())
                .setNeirongyuanFrom(reqParams.getMediaId2())
                .setRedAdbtnShow(index)
                .setPosition(sourceType)
                .setTmAdbtnShow(width)
                .setCtAdbtnShow(height)
                .setIcon(isVideoAd() ? 1 : 0)
                .setMediaId(reqParams.currentMediaId())
                .setAdType(String.valueOf(AdTypeUtil.getAdType(this)))
                .setSrcId(reqParams.getChanId())
                .build();

        AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_load",
                eventParams);
    }

    public AdDataModel getDataSource() {
        return dataSource;
    }

    /**
     * 是否可用
     */
    public boolean isReady() {
        // Safe on a null model because of the short-circuit &&. Otherwise ready means the first
        // item's offset equals 3; a missing item yields 0 and so gives false.
        return getDataSource() != null && getSourceType() == 3;
    }

    public AdParams2 getReqParams() {
        return reqParams;
    }

    public int getSourceIndex() {
        // Returns the field, not getSourceType(); the two can differ.
        return sourceType;
    }

    public String getPageId() {
        return dataSource.getFirstItemTitle();
    }

    /**
     * 广告标题
     */
    public
    @Nullable
    String getAdTitle() {
        // Returns the first item's signature as the title, or null when there is no usable first
        // item.
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getSignature();
    }

    /**
     * 封面地址
     */
    public
    @Nullable
    String getCoverImageUrl() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getCoverUrl();
    }

    public
    @Nullable
    String getBrandName() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getVideoUrl();
    }

    public
    @Nullable
    String getDescription() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getAdUnitId();
    }

    /**
     * Returns the first item's slot list as is; getFirstMaterialUrl, getMaterialWidth and
     * getMaterialHeight all read its element at index 0.
     */
    public
    @Nullable
    List<AdResponse.AdResponseSlot> getMaterials() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getSlots();
    }

    /**
     * 返回第一个素材地址
     */
    @Nullable
    public String getFirstMaterialUrl() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        // Both a null and an empty slot list give null, so callers do not need a separate size
        // check.
        if (list.get(0).getSlots() == null || list.get(0).getSlots().size() == 0) {
            return null;
        }
        return list.get(0).getSlots().get(0).getName();
    }

    /**
     * 返回素材宽，为0时从素材地址中解析
     */
    public int getMaterialWidth() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return 0;
        }
        if (list.get(0) == null) {
            return 0;
        }
        if (list.get(0).getSlots() == null) {
            return 0;
        }
        if (list.get(0).getSlots().size() == 0) {
            return 0;
        }
        // The first slot's count is used as the width and returned when non-zero. For example, a
        // count of 640 returns 640 without parsing. A count of 0 with an empty name returns 0.
        int width = list.get(0).getSlots().get(0).getCount();
        String name = list.get(0).getSlots().get(0).getName();
        if (0 != width || TextUtils.isEmpty(name)) {
            return width;
        }
        // Fallback when no width is stored: the "w" group pulled from the slot name is parsed as
        // an int. A missing group or a non-numeric value throws and is caught, so the result is
        // the stored 0; for example, an extracted "320" gives 320.
        try {
            String w = PrefsUtil.extractGroup(name, "w");
            return Integer.parseInt(w);
        } catch (Exception e) {
            return width;
        }
    }

    /**
     * 返回素材高，为0时从素材地址中解析
     */
    public int getMaterialHeight() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return 0;
        }
        if (list.get(0) == null) {
            return 0;
        }
        if (list.get(0).getSlots() == null) {
            return 0;
        }
        if (list.get(0).getSlots().size() == 0) {
            return 0;
        }
        // Mirrors getMaterialWidth using the slot's weight as the height and the "h" group of the
        // same name as the fallback; any parse failure returns the stored value, 0.
        int height = list.get(0).getSlots().get(0).getWeight();
        String name = list.get(0).getSlots().get(0).getName();
        if (0 != height || TextUtils.isEmpty(name)) {
            return height;
        }
        try {
            String h = PrefsUtil.extractGroup(name, "h");
            return Integer.parseInt(h);
        } catch (Exception e) {
            return height;
        }
    }

    /**
     * 返回视频宽
     */
    public int getVideoWidth() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return 0;
        }
        if (list.get(0) == null) {
            return 0;
        }
        if (list.get(0).getPaging() == null) {
            return 0;
        }
        // An empty hint stops here with 0, since there is nothing to parse.
        if (TextUtils.isEmpty(list.get(0).getPaging().getHint())) {
            return 0;
        }
        String url = list.get(0).getPaging().getHint();
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        // Any failure to extract or parse the "w" group gives 0. Unlike the material sizes, there
        // is no stored width to fall back on.
        try {
            String w = PrefsUtil.extractGroup(url, "w");
            return Integer.parseInt(w);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 返回视频高
     */
    public int getVideoHeight() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return 0;
        }
        if (list.get(0) == null) {
            return 0;
        }
        if (list.get(0).getPaging() == null) {
            return 0;
        }
        if (TextUtils.isEmpty(list.get(0).getPaging().getHint())) {
            return 0;
        }
        String url = list.get(0).getPaging().getHint();
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        // Same as getVideoWidth but reads the "h" group; failures give 0.
        try {
            String h = PrefsUtil.extractGroup(url, "h");
            return Integer.parseInt(h);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * 返回跳转地址
     */
    public
    @Nullable
    String getActionUrl() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        // Returns the first item's token as the action URL; null for a missing item.
        return list.get(0).getToken();
    }

    public
    @Nullable
    String getPlayUrl() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        return list.get(0).getSubtitle();
    }

    @Nullable
    public String getAdvertiser() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        // The tracking block is optional: a first item without one gives null, as in every
        // tracking-based getter below.
        AdItem trackingInfo = list.get(0).getTracking();
        if (trackingInfo == null) {
            return null;
        }
        return trackingInfo.getUrl();
    }

    @Nullable
    public String getTrackingCode() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        AdItem trackingInfo = list.get(0).getTracking();
        if (trackingInfo == null) {
            return null;
        }
        // Reads the tracking block's package name; null when the item or block is missing.
        return trackingInfo.getPackageName();
    }

    @Nullable
    public String getVideoSourceUrl() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        AdItem trackingInfo = list.get(0).getTracking();
        if (trackingInfo == null) {
            return null;
        }
        return trackingInfo.getAdSource();
    }

    public
    @Nullable
    AdDetail getAdSize() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        // Returns the detail object itself, not a copy, or null when there is no usable first
        // item.
        return list.get(0).getDetail();
    }

    /**
     * 获取广告标识图片的地址
     */
    @Nullable
    public String getLogoUrl() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        AdItem trackingInfo = list.get(0).getTracking();
        if (trackingInfo == null) {
            return null;
        }
        // Reads the logo URL from the first item's tracking block.
        return trackingInfo.getLogoUrl();
    }

    /**
     * 返回广告标识语文字
     */
    public
    @Nullable
    String getAdMark() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        AdItem trackingInfo = list.get(0).getTracking();
        if (trackingInfo == null) {
            return null;
        }
        // Reads the ad placement text from the tracking block and returns it as the ad mark.
        return trackingInfo.getAdPlacement();
    }

    /**
     * 返回创意特征标签集合
     */
    public List<AdItem.AdLabel> getCreativeList() {
        // Returns null, not an empty list, when there is no first item or no tracking block.
        // Callers that loop over the result must check for null first.
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        AdItem trackingInfo = list.get(0).getTracking();
        if (trackingInfo == null) {
            return null;
        }
        return trackingInfo.getLabels();
    }

    /**
     * 返回创意描述文字
     */
    public
    @Nullable
    String getCreativeDesc() {
        List<AdResponse> list = dataSource.getItems();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.get(0) == null) {
            return null;
        }
        AdItem trackingInfo = list.get(0).getTracking();
        if (trackingInfo == null) {
            return null;
        }
        // Returns the tracking block's description, or null when the first item or its tracking
        // block is missing.
        return trackingInfo.getDescription();
    }


}
