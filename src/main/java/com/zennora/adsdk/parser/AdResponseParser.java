/*
 * parse is the only public entry point. It keeps each object in the "ads" array and hands it to
 * parseAd, which builds one AdDataModel with a badge, an extra, a tracker layout and a single
 * AdResponse item. That item gets timing, image slots and app info only when those objects are
 * present. parseTrackers walks TRACKERS two entries at a time, and setList passes each URL list to
 * the AdLayout setter of the matching name. Nothing is kept between calls, and any exception
 * thrown while building the page is logged and turns the whole answer into null.
 */
package com.zennora.adsdk.parser;

import android.text.TextUtils;

import com.zennora.adsdk.item.AdBadge;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdExtra;
import com.zennora.adsdk.item.AdItem;
import com.zennora.adsdk.item.AdLayout;
import com.zennora.adsdk.item.AdLayout.AdLayoutItem;
import com.zennora.adsdk.item.AdPage;
import com.zennora.adsdk.item.AdResponse;
import com.zennora.adsdk.item.AdTiming;
import com.zennora.adsdk.utils.AdLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the ad server's answer into an AdPage. The answer is a JSON object:
 * <pre>
 * {"retCd":"0", "pvid":"...", "ads":[ad, ...]}
 * ad: {"dspName", "template", "di", "price", "videoDuration" (ms), "sid", "adxsid", "btnText",
 *      "downloadFlag", "launchUri", "macros":{...}, "trackers":{event:[url, ...]},
 *      "creativeId", "title", "desc", "cover", "deeplink", "downloadUrl", "landingUrl",
 *      "actionUrl", "creativeType", "isVideo", "sourceType",
 *      "video":{"url", "duration"}, "images":[{"url", "w", "h"}],
 *      "app":{"pkg", "name", "logo", "mark", "permissionType", "desc", "source",
 *             "labels":[{"text", "url"}]}}
 * </pre>
 * Each tracker event fills the layout list that the event reporter of the same name reads (see
 * TRACKERS). A retCd other than "0", or text that is not such an object, gives null.
 */
public class AdResponseParser {

    /** Tracker event name, then the AdLayout list it fills. */
    private static final String[] TRACKERS = {
            "inview", "banners",
            "inviewPercent", "headers",
            "installed", "splashes",
            "downloaded", "rewards",
            "downloading", "interstitials",
            "dial", "tabs",
            "stay", "sidebars",
            "show", "floats",
            "click", "feeds",
            "deep", "clicks",
            "deepError", "carousels",
            "videoE", "cards",
            "videoB", "exposures",
            "videoS", "drawers",
            "videoPause", "coupons",
            "videoHandS", "promotions",
            "videoAutoS", "impressions",
            "tmastDownloads", "badges",
            "downloadS", "nativeAds",
            "downloadPs", "popups",
            "installPs", "videos",
            "deepLinkInstalls", "notices",
            "motion", "tickers",
            "attachClick", "widgets",
            "bsClick", "footers",
            "deep5s", "offers",
    };

    /**
     * Null or empty text returns null without logging anything.
     */
    public static AdPage parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            // A missing retCd counts as "0", so an answer without it is parsed normally. For
            // example, "retCd":"5" is logged and gives null.
            if (!"0".equals(json.optString("retCd", "0"))) {
                AdLogger.logDebug("AdResponseParser retCd = " + json.optString("retCd"));
                return null;
            }
            AdPage page = new AdPage();
            // pvid is stored as the page title and is null when absent.
            page.setTitle(json.optString("pvid", null));
            List<AdDataModel> entries = new ArrayList<>();
            JSONArray ads = json.optJSONArray("ads");
            if (ads != null) {
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.optJSONObject(i);
                    // Elements that are not objects are skipped, so the entry count can be lower
                    // than the array length.
                    if (ad != null) {
                        entries.add(parseAd(ad));
                    }
                }
            }
            page.setEntries(entries);
            page.setCount(entries.size());
            // total falls back to the number of parsed entries. For example, three ad objects and
            // no "total" field give count 3 and total 3.
            page.setTotal(json.optInt("total", entries.size()));
            page.setPage(json.optInt("page", 0));
            return page;
        } catch (Exception e) {
            AdLogger.logException(e);
            return null;
        }
    }

    /**
     * Every ad object gets a complete model with a style, settings, config and a one-item list,
     * even when all its fields are missing. Missing fields become null or 0.
     */
    private static AdDataModel parseAd(JSONObject ad) {
        AdDataModel model = new AdDataModel();
        model.setDesc(ad.optString("dspName", null));
        model.setViewHeight(ad.optInt("template", 0));
        model.setHeight(ad.optInt("di", 0));
        // The value is in milliseconds, read as a long.
        model.setShowTime(ad.optLong("videoDuration", 0));

        AdBadge badge = new AdBadge();
        badge.setRank(ad.optInt("price", 0));
        model.setStyle(badge);

        AdExtra extra = new AdExtra();
        extra.setTitle(ad.optString("sid", null));
        extra.setIconUrl(ad.optString("adxsid", null));
        extra.setSubtitle(ad.optString("btnText", null));
        // When the field is absent, the value is 1, unlike the other numeric fields, which default
        // to 0.
        extra.setDuration(ad.optInt("downloadFlag", 1));
        extra.setDescription(ad.optString("launchUri", null));
        model.setSettings(extra);

        // Each macro is stored as text, so numbers and booleans arrive as their string form. A key
        // that is repeated in a later call of addExtra is left to AdDataModel to resolve.
        JSONObject macros = ad.optJSONObject("macros");
        if (macros != null) {
            Iterator<String> keys = macros.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                model.addExtra(key, macros.optString(key));
            }
        }
        // parseTrackers returns an empty layout when "trackers" is missing, so config is never
        // left unset here.
        model.setConfig(parseTrackers(ad.optJSONObject("trackers")));

        AdResponse item = new AdResponse();
        item.setTraceId(ad.optString("creativeId", null));
        item.setSignature(ad.optString("title", null));
        item.setAdUnitId(ad.optString("desc", null));
        item.setCoverUrl(ad.optString("cover", null));
        item.setVideoUrl(ad.optString("deeplink", null));
        item.setSubtitle(ad.optString("downloadUrl", null));
        item.setSlotId(ad.optString("landingUrl", null));
        item.setToken(ad.optString("actionUrl", null));
        item.setInterval(ad.optInt("creativeType", 0));
        item.setEnabled(ad.optBoolean("isVideo", false));
        item.setOffset(ad.optInt("sourceType", 0));

        // Without a "video" object, setPaging is not called.
        JSONObject video = ad.optJSONObject("video");
        if (video != null) {
            AdTiming timing = new AdTiming();
            timing.setHint(video.optString("url", null));
            timing.setDelaySeconds(video.optInt("duration", 0));
            item.setPaging(timing);
        }

        // Image elements that are not objects are skipped. A missing w or h becomes 0, and with no
        // "images" array setSlots is not called.
        JSONArray images = ad.optJSONArray("images");
        if (images != null) {
            List<AdResponse.AdResponseSlot> slots = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                if (image == null) {
                    continue;
                }
                AdResponse.AdResponseSlot slot = new AdResponse.AdResponseSlot();
                slot.setName(image.optString("url", null));
                slot.setCount(image.optInt("w", 0));
                slot.setWeight(image.optInt("h", 0));
                slots.add(slot);
            }
            item.setSlots(slots);
        }

        // Without an "app" object, setTracking is not called. Inside it, labels that are not
        // objects are skipped.
        JSONObject app = ad.optJSONObject("app");
        if (app != null) {
            AdItem appInfo = new AdItem();
            appInfo.setUrl(app.optString("pkg", null));
            appInfo.setPackageName(app.optString("name", null));
            appInfo.setLogoUrl(app.optString("logo", null));
            appInfo.setAdPlacement(app.optString("mark", null));
            appInfo.setStatus(app.optInt("permissionType", 0));
            appInfo.setDescription(app.optString("desc", null));
            appInfo.setAdSource(app.optString("source", null));
            JSONArray labels = app.optJSONArray("labels");
            if (labels != null) {
                List<AdItem.AdLabel> list = new ArrayList<>();
                for (int i = 0; i < labels.length(); i++) {
                    JSONObject label = labels.optJSONObject(i);
                    if (label == null) {
                        continue;
                    }
                    AdItem.AdLabel adLabel = new AdItem.AdLabel();
                    adLabel.text = label.optString("text", null);
                    adLabel.url = label.optString("url", null);
                    list.add(adLabel);
                }
                appInfo.setLabels(list);
            }
            item.setTracking(appInfo);
        }

        // The list always holds exactly this one AdResponse.
        List<AdResponse> items = new ArrayList<>();
        items.add(item);
        model.setItems(items);
        return model;
    }

    /**
     * The returned layout is never null. Events that are missing from the trackers leave their
     * lists unset.
     */
    private static AdLayout parseTrackers(JSONObject trackers) {
        AdLayout layout = new AdLayout();
        if (trackers == null) {
            return layout;
        }
        // Even indexes hold event names and the next index holds the list name. For example, i = 0
        // reads "inview" and fills "banners".
        for (int i = 0; i < TRACKERS.length; i += 2) {
            // A key that is missing or not an array is skipped, so its list keeps whatever
            // AdLayout holds by default.
            JSONArray urls = trackers.optJSONArray(TRACKERS[i]);
            if (urls == null) {
                continue;
            }
            List<AdLayoutItem> list = new ArrayList<>();
            for (int j = 0; j < urls.length(); j++) {
                String url = urls.optString(j, null);
                // Null and empty URLs are dropped. An event whose URLs are all empty still sets an
                // empty list.
                if (!TextUtils.isEmpty(url)) {
                    AdLayoutItem layoutItem = new AdLayoutItem();
                    layoutItem.setName(url);
                    list.add(layoutItem);
                }
            }
            setList(layout, TRACKERS[i + 1], list);
        }
        return layout;
    }

    /**
     * Every list name in TRACKERS has a case here, so the default branch is reached only by a name
     * added to the array without one.
     */
    private static void setList(AdLayout layout, String name, List<AdLayoutItem> list) {
        switch (name) {
            case "banners": layout.setBanners(list); break;
            case "headers": layout.setHeaders(list); break;
            case "splashes": layout.setSplashes(list); break;
            case "rewards": layout.setRewards(list); break;
            case "interstitials": layout.setInterstitials(list); break;
            case "tabs": layout.setTabs(list); break;
            case "sidebars": layout.setSidebars(list); break;
            case "floats": layout.setFloats(list); break;
            case "feeds": layout.setFeeds(list); break;
            case "clicks": layout.setClicks(list); break;
            case "carousels": layout.setCarousels(list); break;
            case "cards": layout.setCards(list); break;
            case "exposures": layout.setExposures(list); break;
            case "drawers": layout.setDrawers(list); break;
            case "coupons": layout.setCoupons(list); break;
            case "promotions": layout.setPromotions(list); break;
            case "impressions": layout.setImpressions(list); break;
            case "badges": layout.setBadges(list); break;
            case "nativeAds": layout.setNativeAds(list); break;
            case "popups": layout.setPopups(list); break;
            case "videos": layout.setVideos(list); break;
            case "notices": layout.setNotices(list); break;
            case "tickers": layout.setTickers(list); break;
            case "widgets": layout.setWidgets(list); break;
            case "footers": layout.setFooters(list); break;
            case "offers": layout.setOffers(list); break;
            default: break;
        }
    }
}
