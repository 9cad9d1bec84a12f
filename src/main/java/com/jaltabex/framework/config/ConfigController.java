/*
 * Holds the app's string-valued remote configuration and turns it into typed switches. init reads
 * the switch keys from the "sdk_config_file" preferences into netConfig, then asks the server for
 * fresh values when the last full fetch is older than five minutes, and checks again on every
 * reconnect. Each successful fetch merges into netConfig, writes the new entries back to
 * preferences and reloads theme settings. In debug mode netConfig is replaced by the debug store's
 * map instead. Every reader goes through getValue, which falls back to defaultConfig when the live
 * value is null or empty, and most accessors then parse that string with their own default.
 */
package com.jaltabex.framework.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.message.event.NetworkChangeEvent;
import com.jaltabex.modules.debug.DebugConfigStore;
import com.jaltabex.modules.protobuf.config.ConfigRequestOuterClass;
import com.jaltabex.modules.protobuf.config.ConfigResponseOuterClass;
import com.jaltabex.modules.report.struct.TipOffItem;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 配置管理
 */
public class ConfigController {
    /**
     * Created lazily by getInstance, and the constructor is private, so this is the only instance.
     */
    private static ConfigController instance;
    /**
     * Live values by key, read from preferences and merged from server responses; concurrent so
     * network callbacks can write while other threads read. In debug mode the field itself is
     * swapped for the debug store's map, so a reference taken earlier may no longer be the one
     * getValue reads.
     */
    private Map<String, String> netConfig = new ConcurrentHashMap<>();
    /**
     * Per-key fallbacks, used by getValue only when the live value is null or empty. It is filled
     * only on the Lxsph channel; otherwise it stays empty and a lookup of a missing key returns
     * null.
     */
    private Map<String, String> defaultConfig = new ConcurrentHashMap<>();

    private ConfigController() {
        // 特定渠道下的默认配置，服务端有值时以服务端为准
        if (VideoConfig.isLxsphChannel()) {
            defaultConfig.put("video_ui", "1");
            defaultConfig.put("home_default", "2");
            defaultConfig.put("location_switch_feeds", "0");
            defaultConfig.put("httpdns_switch", "1");
            defaultConfig.put("othermedia_saw", "1");
            defaultConfig.put("share_switch", "1,2,3,4,5");
            defaultConfig.put("share_ent", "0,1,2,3");
            defaultConfig.put("comment_switch", "1");
        }
    }

    /**
     * 在网络切流后刷新配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(NetworkChangeEvent event) {
        // Only a change to connected triggers a refresh; losing the network does nothing. EventBus
        // delivers this on the main thread, and it only arrives after init has registered the
        // instance.
        if (event.isConnected()) {
            // 网络切换后若超过5分钟，刷新配置
            refreshConfigIfExpired();
        }
    }

    private void refreshConfigIfExpired() {
        // A missing timestamp reads as 0, so the interval is huge and the first run always
        // fetches. Example: a full fetch 200,000 ms ago is under the 300,000 ms window and is
        // skipped, while one 400,000 ms ago triggers a fetch.
        long interval = System.currentTimeMillis() - PreferenceUtils.getLong2("config_update_time", 0L);
        // 5分钟内，不刷新（除非内存中还没有配置）
        if (interval > 1000 * 60 * 5 || netConfig.size() == 0) {
            // Requests the full switch key list with no callback, so a success also stamps
            // config_update_time. Because loadConfigKeys stores an entry, possibly empty, for
            // every switch key, netConfig is empty here only when nothing has been loaded.
            fetchRemoteConfig(ConfigKeys.getSwitchKeys(), null);
        }
    }

    /**
     * Synchronized so concurrent first calls still build a single instance.
     */
    public static synchronized ConfigController getInstance() {
        if (instance == null) {
            instance = new ConfigController();
        }
        return instance;
    }

    /**
     * Call at startup before relying on server values. A second call reloads preferences and may
     * fetch again, while the isRegistered check stops EventBus from rejecting a second
     * registration.
     */
    public void init() {
        // 如果是debug环境，则使用调试配置，不再走远端拉取
        if (DebugConfigStore.isUsingDebugConfig()) {
            // Debug mode returns before loading preferences, fetching or registering for network
            // events, so the debug map stays the only source.
            netConfig = DebugConfigStore.getDebugConfig();
            ThemeManager.loadSettings();
            return;
        }
        // 先读本地保存的配置
        loadConfigKeys(ConfigKeys.getSwitchKeys());
        ThemeManager.loadSettings();
        // 再拉远端配置
        refreshConfigIfExpired();
        // 监听网络切换事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void fetchRemoteConfig(final List<String> keys, final BaseCallback callback) {
        // An empty or null key list sends nothing and never invokes the callback.
        if (keys == null || keys.size() == 0) {
            return;
        }
        ConfigRequestOuterClass.ConfigRequest.Builder builder = ConfigRequestOuterClass.ConfigRequest.newBuilder();
        builder.setSource("videono");
        builder.setCommonRequest(VideoConfig.newVideoTabRequest(""));
        builder.setVersion(20220406);
        builder.addAllKeys(keys);
        LogUtils.debug("server config request: " + builder.build().toString());
        // Sends the serialized request through HttpHelper with retry; parseBusiness decodes the
        // reply payload, and its result is the object onSuccess receives.
        HttpHelper.postBytesWithRetry("66640750", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult packet) {
                return ConfigResponseOuterClass.ConfigResponse.parseFrom(packet.getPayload());
            }

            @Override
            public void onError(UnitedException e) {
                // Errors leave netConfig, preferences and the update time untouched.
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object object) {
                // Collects only the values in this response; keys it does not return keep whatever
                // netConfig already held.
                Map<String, String> configs = new HashMap<>();
                ConfigResponseOuterClass.ConfigResponse config = (ConfigResponseOuterClass.ConfigResponse) object;
                for (Map.Entry<String, ConfigResponseOuterClass.ConfigResponse.ConfigItem> item : config.getConfigsMap().entrySet()) {
                    configs.put(item.getKey(), item.getValue().getValue());
                }
                LogUtils.debug("server config:" + new JSONObject(configs).toString());
                // Merge, not replace: a response that omits a key leaves that key's previous value
                // in place.
                netConfig.putAll(configs);

                if (callback != null) {
                    // The callback gets the live shared map, not just this response, and runs
                    // before the new values are persisted.
                    callback.onSuccess(netConfig);
                }
                // 保存到本地
                saveConfigToPrefs(configs);
                // 只有获取所有的才记录
                if (keys.size() == ConfigKeys.getSwitchKeys().size()) {
                    // The time is stamped only when the request size equals the full switch key
                    // list, so partial fetches such as the report keys do not put off the next
                    // full refresh.
                    PreferenceUtils.putLong("config_update_time", System.currentTimeMillis());
                }
                // Theme settings are reloaded last so they read the merged values.
                ThemeManager.loadSettings();
            }
        });
    }

    private void saveConfigToPrefs(Map<String, String> kv) {
        // Null or empty maps write nothing.
        if (kv == null || kv.size() == 0) {
            return;
        }
        SharedPreferences.Editor editor = AppEnvironment.getAppContext().getSharedPreferences("sdk_config_file", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> item : kv.entrySet()) {
            // Entries with an empty key are skipped.
            if (!TextUtils.isEmpty(item.getKey())) {
                editor.putString(item.getKey(), item.getValue());
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later loadConfigKeys sees the values immediately.
        editor.apply();
    }

    /**
     * Maps an esid to a source name through the JSON object stored under "ad_esid", or through a
     * built-in object with entries for "33" and "153" when that value is empty. An esid missing
     * from the object, or JSON that fails to parse, yields the fallback "haoyue". For example,
     * esid "33" returns its mapped name and esid "7" returns the fallback.
     */
    public static String getAdVideoSource(String esid) {
        String config = getInstance().getValue("ad_esid");
        LogUtils.debug("VIDEOFEEDS-3476video source config from net=" + config);
        String json = TextUtils.isEmpty(config) ? "{\"33\": \"haoyue\", \"153\": \"daguan\"}" : config;
        String source;
        try {
            source = new JSONObject(json).optString(esid, "haoyue");
        } catch (Exception e) {
            e.printStackTrace();
            source = "haoyue";
        }
        LogUtils.debug("VIDEOFEEDS-3476get final video source=" + source);
        return source;
    }

    /**
     * The content source of an esid, as used for ads: the same as getAdVideoSource.
     */
    public static String getContentSource(String esid) {
        return getAdVideoSource(esid);
    }

    /**
     * Same rules as getAdVideoSource but reads "name_esid".
     */
    public static String getNameVideoSource(String esid) {
        String config = getInstance().getValue("name_esid");
        LogUtils.debug("VIDEOFEEDS-3476video source config from net=" + config);
        String json = TextUtils.isEmpty(config) ? "{\"33\": \"haoyue\", \"153\": \"daguan\"}" : config;
        String source;
        try {
            source = new JSONObject(json).optString(esid, "haoyue");
        } catch (Exception e) {
            e.printStackTrace();
            source = "haoyue";
        }
        LogUtils.debug("VIDEOFEEDS-3476get final video source=" + source);
        return source;
    }

    // 本地没有举报类型时，拉取远端配置后再解析
    private void fetchTipOffTypeList(final String key, final BaseCallback<List<TipOffItem>> callback) {
        // Fetches only the report keys. On success it parses getValue(key) from the merged
        // netConfig rather than the callback argument. If the key is still absent, Gson returns
        // null for a null string and that null reaches onSuccess; a parse failure becomes error
        // code 10000.
        fetchRemoteConfig(ConfigKeys.getReportKeys(), new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<TipOffItem>>() {}.getType();
                    LogUtils.debugWithTag("ConfigController", "getTipOffTypeList = " + getValue(key));
                    callback.onSuccess(gson.fromJson(getValue(key), type));
                } catch (Exception e) {
                    LogUtils.logError(e.toString());
                    if (callback != null) {
                        callback.onError(new UnitedException(10000, e.toString()));
                    }
                }
            }

            @Override
            public void onError(UnitedException e) {
                // callback is non-null here because getTipOffTypes, the caller shown, returns
                // early on a null callback.
                callback.onError(e);
            }
        });
    }

    /**
     * Parses the cached JSON list under key and answers at once when it holds at least one item. A
     * missing value, bad JSON or an empty list falls through to a network fetch, so the callback
     * then runs only after that fetch answers.
     */
    public void getTipOffTypes(String key, BaseCallback<List<TipOffItem>> callback) {
        if (callback == null) {
            // With no callback there is nowhere to deliver a result, so nothing is parsed or
            // fetched.
            return;
        }
        List<TipOffItem> list;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<TipOffItem>>() {}.getType();
            LogUtils.debugWithTag("ConfigController", "getTipOffTypeList = " + getValue(key));
            list = gson.fromJson(getValue(key), type);
        } catch (Exception e) {
            LogUtils.logError(e.toString());
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            callback.onSuccess(list);
            return;
        }
        fetchTipOffTypeList(key, callback);
    }

    /**
     * Copies each key's saved value into netConfig, storing an empty string when preferences lack
     * it; getValue treats that empty string as absent and falls back to defaultConfig.
     */
    public void loadConfigKeys(List<String> keys) {
        if (keys == null || keys.size() == 0) {
            return;
        }
        SharedPreferences sp = AppEnvironment.getAppContext().getSharedPreferences("sdk_config_file", Context.MODE_PRIVATE);
        for (String key : keys) {
            String value = sp.getString(key, "");
            netConfig.put(key, value);
        }
    }

    /**
     * Returns the live map itself, so changes made by the caller affect every later lookup.
     */
    public Map<String, String> getNetConfig() {
        return netConfig;
    }

    /**
     * Resolves a key from netConfig, then from defaultConfig when the live value is null or empty,
     * and returns null when neither has it.
     */
    public String getValue(String key) {
        if (DebugConfigStore.isUsingDebugConfig()) {
            // In debug mode every lookup reloads the debug map into netConfig, replacing any
            // merged server values.
            netConfig = DebugConfigStore.getDebugConfig();
        }
        Object raw = ((Map<String, ?>) netConfig).get(key);
        // Values are converted with String.valueOf, so a non-string entry in the map comes back as
        // its text.
        String value = raw == null ? null : String.valueOf(raw);
        if (TextUtils.isEmpty(value)) {
            value = defaultConfig.get(key);
        }
        return value;
    }

    /**
     * Returns defaultValue when the key is missing, empty or not a decimal integer. For example,
     * "12" gives 12 and "1.5" gives defaultValue.
     */
    public int getInt(String k, int defaultValue) {
        int v = defaultValue;
        try {
            String value = getValue(k);
            if (value != null) {
                if (value.length() == 0) {
                    return defaultValue;
                }
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * True only when "checkingtag_switch" parses to exactly 1; missing or unparseable values count
     * as 0.
     */
    public boolean isCheckingTagEnabled() {
        String switchValue = getInstance().getValue("checkingtag_switch");
        LogUtils.debug("is checking tag feat open " + switchValue);
        int result = 0;
        try {
            if (!TextUtils.isEmpty(switchValue)) {
                result = Integer.parseInt(switchValue);
            }
        } catch (Exception e) {
            LogUtils.error("getConfigCheckingTag", e);
        }
        return (result == 1);
    }

    /**
     * Off unless "speedplay_switch" parses to exactly 1; a parse failure leaves it off.
     */
    public boolean isSpeedPlayEnabled() {
        boolean enable = false;
        String str = getInstance().getValue("speedplay_switch");
        try {
            int i = 0;
            if (!TextUtils.isEmpty(str)) {
                i = Integer.parseInt(str);
            }
            enable = i == 1;
        } catch (Exception e) {
        }

        return enable;
    }

    /**
     * On by default. An empty "play_dual", or one that fails to parse, keeps value at 1, so "yes"
     * still returns true; only another integer such as "0" turns it off.
     */
    public boolean isPlayDualEnabled() {
        String str = getInstance().getValue("play_dual");
        int value = 1;
        try {
            if (!TextUtils.isEmpty(str)) {
                value = Integer.parseInt(str);
            }
        } catch (Exception e) {
            LogUtils.error("getConfigSpeed", e);
        }
        return value == 1;
    }

    public long getVideoListTimeoutMs() {
        String s = getInstance().getValue("video_list_timeout_ms");
        // Six hours, 6*60*60*1000 = 21,600,000 ms, used when the key is empty or not a valid long.
        long value = 6 * 60 * 60 * 1000L;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = Long.parseLong(s);
            }
            LogUtils.debug("getConfigVideoListTimeout value=" + value);
        } catch (Exception e) {
            LogUtils.error("getConfigVideoListTimeout", e);
        }
        return value;
    }

    /**
     * Any non-empty value except exactly "0" enables it, so "false" or "2" return true; an empty
     * value also means true.
     */
    public boolean isCommentSyncTimelineEnabled() {
        String s = getInstance().getValue("together_comment");
        boolean value = true;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = !s.equals("0");
            }
            LogUtils.debug("getConfigCommentSyncTimeline value=" + value);
        } catch (Exception e) {
            LogUtils.error("getConfigCommentSyncTimeline", e);
        }
        return value;
    }

    /**
     * Enabled only when "friend_fill" is exactly "1".
     */
    public boolean isFriendFillEnabled() {
        String s = getInstance().getValue("friend_fill");
        boolean value = false;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = s.equals("1");
            }
            LogUtils.debug("getConfigShareInSdk value=" + value);
        } catch (Exception e) {
            LogUtils.error("getConfigShareInSdk", e);
        }
        return value;
    }

    /**
     * Splits the comma-separated value, drops empty segments, and trims and lower-cases the rest,
     * so "A.Example, b.example,," gives a.example and b.example. An empty value yields the six
     * built-in hosts. A new list is built on each call, so callers may modify it.
     */
    public List<String> getH5Whitelist() {
        String s = getInstance().getValue("h5_whitelist");
        List<String> list = new ArrayList<>();
        try {
            list.clear();
            if (!TextUtils.isEmpty(s)) {
                String[] domains = s.split(",");
                for (String domain : domains) {
                    if (!TextUtils.isEmpty(domain)) {
                        list.add(domain.trim().toLowerCase());
                    }
                }
            } else {
                // 默认的
                list.add("alpha.example");
                list.add("beta.example");
                list.add("gamma.example");
                list.add("delta.example");
                list.add("epsilon.example");
                list.add("zeta.example");
            }

            LogUtils.debug("getConfigH5WhiteList value=>" + list.toString());
        } catch (Exception e) {
            LogUtils.error("getConfigH5WhiteList", e);
        }
        return list;
    }

    /**
     * Same parsing as getH5Whitelist but for "scheme_whitelist", with two built-in schemes when
     * the value is empty.
     */
    public List<String> getSchemeWhitelist() {
        String s = getInstance().getValue("scheme_whitelist");
        List<String> list = new ArrayList<>();
        try {
            list.clear();
            if (!TextUtils.isEmpty(s)) {
                String[] domains = s.split(",");
                for (String domain : domains) {
                    if (!TextUtils.isEmpty(domain)) {
                        list.add(domain.trim().toLowerCase());
                    }
                }

            } else {
                // 默认的
                list.add("alipays");
                list.add("weixin");
            }
            LogUtils.debug("getConfigSchemeWhiteList value=>" + list.toString());
        } catch (Exception e) {
            LogUtils.error("getConfigSchemeWhiteList", e);
        }
        return list;
    }

    /**
     * Enabled only when "video_double_list" is exactly "1".
     */
    public boolean isVideoDoubleListEnabled() {
        String s = getInstance().getValue("video_double_list");
        boolean value = false;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = s.equals("1");
            }
            LogUtils.isEnabled();
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getConfigSchemeWhiteList", e);
            }
        }
        return value;
    }

    /**
     * On by default. Only an integer other than 1 turns it off, and a value that fails to parse
     * keeps it on.
     */
    public boolean isVideoDragEnabled() {
        String s = getInstance().getValue("video_drag");
        int value = 1;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = Integer.parseInt(s);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("getVideoDragFeatureEnable value=>" + s);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getVideoDragFeatureEnable", e);
            }
        }
        return value == 1;
    }

    /**
     * Same rule as isVideoDragEnabled, applied to "together_com_switch".
     */
    public boolean isTogetherComSwitchEnabled() {
        String s = getInstance().getValue("together_com_switch");
        int value = 1;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = Integer.parseInt(s);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("getTogetherComSwitchFeatureEnable value=>" + s);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getTogetherComSwitchFeatureEnable", e);
            }
        }
        return value == 1;
    }

    /**
     * Same rule as isVideoDragEnabled, applied to "together_pub_switch".
     */
    public boolean isTogetherPubEnabled() {
        String s = getInstance().getValue("together_pub_switch");
        int value = 1;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = Integer.parseInt(s);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("getTogetherPubSwitchFeatureEnable value=>" + s);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getTogetherPubSwitchFeatureEnable", e);
            }
        }
        return value == 1;
    }

    /**
     * Same rule as isVideoDragEnabled, applied to "setcover_switch".
     */
    public boolean isSetCoverEnabled() {
        String s = getInstance().getValue("setcover_switch");
        int value = 1;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = Integer.parseInt(s);
            }
            LogUtils.isEnabled();
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getSetCoverSwitchFeatureEnable", e);
            }
        }
        return value == 1;
    }

    /**
     * 获取BaseUrl
     *
     * @return
     */
    public String getBaseUrl() {
        // Uses the built-in stats host when "base_url" is null or empty; any other value is
        // returned as is.
        String s = getInstance().getValue("base_url");
        if (TextUtils.isEmpty(s)) {
            s = "https://stats.example";
        }
        return s;
    }

    /**
     * 获取更多是否有不喜欢
     */
    public int getVideoForHate() {
        String s = getInstance().getValue("video_for_hate");
        // Returns the integer in "video_for_hate", or 3 when it is empty or not an integer.
        int value = 3;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = Integer.parseInt(s);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("getVideoForHate value=>" + s);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getVideoForHate", e);
            }
        }
        return value;
    }

    /**
     * 获取兴趣标签开关标志
     *
     * @return
     */
    public boolean isInterestTagEnabled() {
        // Unlike most switches here, any non-zero integer enables it, so "2" returns true; empty
        // or unparseable means off.
        String s = getInstance().getValue("interest_tag_switch");
        int result = 0;
        try {
            if (!TextUtils.isEmpty(s)) {
                result = Integer.parseInt(s);
            }
            LogUtils.isEnabled();
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getInterestTagFetureEnable", e);
            }
        }
        return (result != 0);
    }

    /**
     * 获取评论输入开关
     *
     * @return
     */
    public boolean isCommentInputEnabled() {
        // Defaults to on, and defaultConfig supplies "1" on the Lxsph channel; only an integer
        // other than 1 disables input.
        String switchValue = getInstance().getValue("comment_switch");
        LogUtils.debug("is comment input feat open " + switchValue);
        int result = 1; // 默认为打开
        try {
            if (!TextUtils.isEmpty(switchValue)) {
                result = Integer.parseInt(switchValue);
            }
        } catch (Exception e) {
            LogUtils.error("getConfigCmtInput", e);
        }
        return (result == 1);
    }

    /**
     * On only when "personalize" parses to exactly 1; the raw string and the parsed value are
     * logged either way.
     */
    public boolean isPersonalizeEnabled() {
        String switchValue = getInstance().getValue("personalize");
        int value = 0;
        try {
            if (!TextUtils.isEmpty(switchValue)) {
                value = Integer.parseInt(switchValue);
            }
        } catch (Exception e) {
            LogUtils.error("isPersonalRecommendOpen", e);
        }
        LogUtils.debugWithTag("isPersonalRecommendOpen", "str ： " + switchValue
                + " ,value = " + value);
        return value == 1;
    }

    // 按渠道获取APP升级信息
    public String getLyAppUpgradeConfig() {
        // The key is built from the channel id, so channel "abc" reads "ly_version_abc". The raw
        // value, possibly null, is returned without parsing.
        String channel = AppEnvironment.getManager().getChannelId();
        LogUtils.debug("getLyAppUpgradeConfig channel:" + channel);
        return getInstance().getValue("ly_version_" + channel);
    }

    /**
     * On by default, but on the Lxsph channel defaultConfig sets "location_switch_feeds" to "0",
     * so there it is off unless the server sends 1.
     */
    public boolean isLocationSwitchFeedsEnabled() {
        String switchValue = getInstance().getValue("location_switch_feeds");
        int value = 1;
        try {
            if (!TextUtils.isEmpty(switchValue)) {
                value = Integer.parseInt(switchValue);
            }
        } catch (Exception e) {
        }
        return value == 1;
    }

    /**
     * @return 是否支持httpDNS功能
     */
    public boolean isHttpDnsEnabled() {
        // Off by default. On the Lxsph channel defaultConfig sets "httpdns_switch" to "1", which
        // turns it on there unless the server overrides it.
        String switchValue = getInstance().getValue("httpdns_switch");
        int result = 0; // 默认不使用
        try {
            if (!TextUtils.isEmpty(switchValue)) {
                result = Integer.parseInt(switchValue);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("getHttpDnsFeatureEnable value=>" + switchValue);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("getHttpDnsFeatureEnable", e);
            }
        }
        return (result == 1);
    }

    /**
     * @return 是否显示用户操作消息数
     */
    public boolean canShowUserOperateMsgForLx() {
        // On only when "lx_user_news" parses to exactly 1.
        String lxUserNewsValue = getInstance().getValue("lx_user_news");
        int result = 0; // 默认不使用
        try {
            if (!TextUtils.isEmpty(lxUserNewsValue)) {
                result = Integer.parseInt(lxUserNewsValue);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("canShowUserOperateMsgCntForLx value=>" + lxUserNewsValue);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("canShowUserOperateMsgCntForLx", e);
            }
        }
        return (result == 1);
    }

    /**
     * @return 是否显示媒体操作消息数
     */
    public boolean canShowMediaOperateMsgForLx() {
        // Reads "media_news", a key without the lx prefix; on only when it parses to exactly 1.
        String lxMediaNewsValue = getInstance().getValue("media_news");
        int result = 0; // 默认不使用
        try {
            if (!TextUtils.isEmpty(lxMediaNewsValue)) {
                result = Integer.parseInt(lxMediaNewsValue);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("canShowMediaOperateMsgCntForLx value=>" + lxMediaNewsValue);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("canShowMediaOperateMsgCntForLx", e);
            }
        }
        return (result == 1);
    }

    /**
     * @return 二级入口是否显示用户操作消息数
     */
    public boolean isLxUserNewsForSecondEnabled() {
        // Same rule as canShowUserOperateMsgForLx, applied to "lx_user_news_for_second" and
        // without logging.
        String v = getInstance().getValue("lx_user_news_for_second");
        boolean value = false;
        try {
            if (!TextUtils.isEmpty(v)) {
                value = Integer.parseInt(v) == 1;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * @return 二级入口是否显示媒体操作消息数
     */
    public boolean canShowMediaOperateMsgForLxAndSecondEntry() {
        // On only when "media_news_for_second" parses to exactly 1.
        String lxMediaNewsValue = getInstance().getValue("media_news_for_second");
        int result = 0; // 默认不使用
        try {
            if (!TextUtils.isEmpty(lxMediaNewsValue)) {
                result = Integer.parseInt(lxMediaNewsValue);
            }
            if (LogUtils.isEnabled()) {
                LogUtils.debug("canShowMediaOperateMsgCntForLxAndSecondEntry value=>" + lxMediaNewsValue);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.error("canShowMediaOperateMsgCntForLxAndSecondEntry", e);
            }
        }
        return (result == 1);
    }
}
