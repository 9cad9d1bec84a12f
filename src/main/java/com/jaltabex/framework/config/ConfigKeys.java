/*
 * Supplies the lists of remote configuration keys that the app requests. Both methods build and
 * return a new ArrayList on each call, so a caller can change its copy without affecting later
 * calls. getSwitchKeys keeps insertion order and appends one channel-specific key at the end, but
 * only when VideoConfig reports that channel. getReportKeys returns just the three report keys
 * that also open the switch list.
 */
package com.jaltabex.framework.config;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class ConfigKeys {

    /**
     * The order of the adds is the order of the returned list. Apart from the optional channel
     * key, the contents are fixed in code and do not depend on any state.
     */
    public static List<String> getSwitchKeys() {
        List<String> keys = new ArrayList<>();
        // These three entries are the same ones that getReportKeys returns, so renaming one here
        // without changing it there makes the two lists disagree.
        keys.add("report_comment");
        keys.add("report_content");
        keys.add("report_media");
        keys.add("play_ratio_switch");
        keys.add("play_ratio");
        keys.add("play_dual");
        keys.add("h265_play");
        keys.add("video_drag");
        keys.add("ad_open");
        keys.add("ad_recom_open");
        keys.add("ad_share_open");
        keys.add("ad_offset_pos");
        keys.add("ad_interval");
        keys.add("ad_offset_pos_chan");
        keys.add("ad_interval_chan");
        keys.add("video_time_max");
        keys.add("video_time_min");
        keys.add("ad_cache");
        keys.add("ad_first_re");
        keys.add("tm_button_appear");
        keys.add("red_button_appear");
        keys.add("ct_appear");
        keys.add("topic_ranking_bg_img");
        keys.add("guide_mask");
        keys.add("ad_cache_deltime");
        keys.add("ad_cache_delpos");
        keys.add("h265_switch");
        keys.add("video_list_timeout_ms");
        keys.add("push_cache_switch");
        keys.add("share_landpage");
        keys.add("share_cache_switch");
        keys.add("share_switch");
        keys.add("share_ent");
        keys.add("together_comment");
        keys.add("h5_whitelist");
        keys.add("together_pub");
        keys.add("guide_review");
        keys.add("guide_share");
        keys.add("guide_gap");
        keys.add("guide_max");
        keys.add("video_tabpop_timeout");
        keys.add("video_double_list");
        keys.add("video_for_hate");
        keys.add("interest_tag_switch");
        keys.add("friend_fill");
        keys.add("base_url");
        keys.add("apk_dc_url");
        keys.add("lx_account");
        keys.add("video_drag");
        keys.add("account_switch");
        keys.add("together_com_switch");
        keys.add("together_pub_switch");
        keys.add("setcover_switch");
        keys.add("scheme_whitelist");
        keys.add("othermedia_saw");
        keys.add("httpdns_switch");
        keys.add("lx_user_news");
        keys.add("media_news");
        keys.add("location_switch_feeds");
        keys.add("speedplay_switch");
        keys.add("lx_user_news_for_second");
        keys.add("media_news_for_second");
        keys.add("ad_lxother_open");
        keys.add("best_uploader_dial");
        keys.add("best_uploader_rank");

        keys.add("best_uploader_dial_num");
        keys.add("best_uploader_dial_times");

        keys.add("best_uploader_follow");
        keys.add("ad_esid");
        keys.add("name_esid");
        keys.add("ad_request");
        keys.add("look_switch");
        keys.add("look_name");

        keys.add("home_default");
        keys.add("video_ui");
        keys.add("comment_switch");
        keys.add("checkingtag_switch");
        keys.add("personalize");
        keys.add("user_agreement_h5");
        keys.add("privacy_policy_h5");

        // The extra key is added only when VideoConfig.isLxsphChannel() is true: the channel's
        // upgrade info, the key that ConfigController.getLyAppUpgradeConfig reads.
        if (VideoConfig.isLxsphChannel()) {
            // The key is built by plain string concatenation, so a channel id of abc produces
            // ly_version_abc.
            keys.add("ly_version_" + AppEnvironment.getManager().getChannelId());
        }
        return keys;
    }


    /**
     * Returns only the three report_ keys, as a new list on each call, without the rest of the
     * switch keys or the channel key.
     */
    public static List<String> getReportKeys() {
        List<String> keys = new ArrayList<>();
        keys.add("report_comment");
        keys.add("report_content");
        keys.add("report_media");
        return keys;
    }
}
