/*
 * Turns a JSON settings object into typed fields. It first applies built-in defaults, several of
 * which depend on the "defensive" flag, and then overrides each field the JSON supplies.
 * Pipe-separated strings become lists, and "tagsMaxCount" becomes the per-tag limit map that
 * getCountLimit reads before falling back to maxCount. With null JSON only the defaults apply, and
 * disable stays true.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigSettings {
    public final JSONObject json;
    /**
     * -9 means no "_seq" was given; getSeq turns it into null.
     */
    public long seq = -9L;
    public String uploadUrl;
    public boolean defensive;
    public boolean debug;
    public String disableTags;
    public long diffCollectIntervalMs;
    public long diffCheckIntervalMs;
    public long uploadIntervalMs;
    public boolean pbDisable;
    public boolean duDisable;
    public boolean rdidDisable;
    public boolean diffDisable;
    public boolean bootFully;
    public boolean disable;
    public List<String> pKeys;
    public List<String> iPaths;
    public List<String> tlist;
    public List<String> rlist;
    public List<String> disableDiffTags;
    public int maxCount;
    public Map<String, Integer> tagsMaxCount;

    public ConfigSettings(JSONObject json) {
        this.debug = AppState.debug;
        this.defensive = AppState.defensive;
        this.diffCollectIntervalMs = 1 * 60 * 60 * 1000;
        this.diffCheckIntervalMs = 10 * 60 * 1000;
        this.uploadIntervalMs = 10 * 60 * 1000;
        // Stays true only when json is null; any JSON object resets it to false unless it says
        // otherwise.
        this.disable = true;
        this.pKeys = new ArrayList();
        this.iPaths = new ArrayList();
        this.tlist = new ArrayList();
        this.rlist = new ArrayList();
        this.disableDiffTags = new ArrayList();
        this.maxCount = 24;
        this.tagsMaxCount = new HashMap();
        this.json = json;
        this.defensive = AppState.defensive;
        if (json != null) {
            // Read before the other keys because the derived defaults just below depend on it.
            this.defensive = json.optBoolean("defensive", AppState.defensive);
        }

        // The escaped pipe is needed because split takes a regex.
        this.disableTags = this.defensive ? "apps|p|hots" : "apps|p|a-acc|wnet|r|cs|acc|hots";
        String tags = this.defensive ? "apps|a-arp|wfc|p" : "a-arp|wfc|dfp|app|netdevs|ss|a-l|hots";
        this.disableDiffTags.addAll(Arrays.asList(tags.split("\\|")));
        // Replaces the 24 set above: 24 when defensive, 6 otherwise.
        this.maxCount = this.defensive ? 24 : 6;
        this.diffDisable = AppState.diffDisable;
        this.pKeys.addAll(Arrays.asList("ro.product.cpu.abi|ro.product.cpu.abi2|ro.bootloader|ro.expect.recovery_id|ro.runtime.firstboot|init.svc.config_bt_addr|ro.bootimage.build.date.utc|ro.build.date.utc|ro.serialno|ro.boot.serialno|net.hostname|persist.sys.hwGpsTimestamp|persist.sys.hwLastSystemTime|sys.kernel.firstboot|persist.sys.lasttime|ro.miui.version.code_time".split("\\|")));
        if (json != null) {
            this.seq = json.optLong("_seq", -9L);
            this.defensive = json.optBoolean("defensive", AppState.defensive);
            this.uploadUrl = json.optString("uploadUrl", (String) null);
            this.debug = json.optBoolean("debug", AppState.debug);
            this.disableTags = json.optString("disableTags", this.disableTags);
            // The JSON values are in seconds: diffCollectFreq 1800 gives 1800000 ms, and a missing
            // key gives 3600 s, which equals the default.
            this.diffCollectIntervalMs = (long) (json.optInt("diffCollectFreq", 3600) * 1000);
            this.diffCheckIntervalMs = (long) (json.optInt("diffCheckInterval", 600) * 1000);
            this.uploadIntervalMs = (long) (json.optInt("uploadFreq", 600) * 1000);
            this.pbDisable = json.optBoolean("pbDisable", false);
            this.duDisable = json.optBoolean("duDisable", false);
            this.rdidDisable = json.optBoolean("rdidDisable", false);
            this.diffDisable = json.optBoolean("diffDisable", AppState.diffDisable);
            this.bootFully = json.optBoolean("bootFully", false);
            this.disable = json.optBoolean("disable", false);
            this.maxCount = json.optInt("maxCount", this.maxCount);
            // A value that is blank after trimming keeps the default list; any other value
            // replaces the list completely.
            String pkeys = json.optString("pKeys", "ro.product.cpu.abi|ro.product.cpu.abi2|ro.bootloader|ro.expect.recovery_id|ro.runtime.firstboot|init.svc.config_bt_addr|ro.bootimage.build.date.utc|ro.build.date.utc|ro.serialno|ro.boot.serialno|net.hostname|persist.sys.hwGpsTimestamp|persist.sys.hwLastSystemTime|sys.kernel.firstboot|persist.sys.lasttime|ro.miui.version.code_time").trim();
            if (!TextUtils.isEmpty(pkeys)) {
                this.pKeys.clear();
                this.pKeys.addAll(Arrays.asList(pkeys.split("\\|")));
            }

            // These three lists start empty and are filled only from JSON; a missing or blank
            // value leaves them empty.
            String iPaths = json.optString("iPaths", "").trim();
            if (!TextUtils.isEmpty(iPaths)) {
                this.iPaths.addAll(Arrays.asList(iPaths.split("\\|")));
            }

            String tlist = json.optString("tlist", "").trim();
            if (!TextUtils.isEmpty(tlist)) {
                this.tlist.addAll(Arrays.asList(tlist.split("\\|")));
            }

            String rlist = json.optString("rlist", "").trim();
            if (!TextUtils.isEmpty(rlist)) {
                this.rlist.addAll(Arrays.asList(rlist.split("\\|")));
            }

            String disableDiffTags;
            // Whether the key is present matters. A blank value clears the defensive-based
            // defaults, while a missing key keeps them.
            if (json.has("disableDiffTags")) {
                disableDiffTags = json.optString("disableDiffTags", "").trim();
                if (TextUtils.isEmpty(disableDiffTags)) {
                    this.disableDiffTags.clear();
                } else {
                    this.disableDiffTags.clear();
                    this.disableDiffTags.addAll(Arrays.asList(disableDiffTags.split("\\|")));
                }
            }

            // Per-tag limits, formatted as "tag:count|tag:count"
            disableDiffTags = json.optString("tagsMaxCount", "").trim();
            if (!TextUtils.isEmpty(disableDiffTags)) {
                String[] tagsArr = disableDiffTags.split("\\|");

                for(int i = 0; i < tagsArr.length; ++i) {
                    if (!TextUtils.isEmpty(tagsArr[i])) {
                        String countTag = tagsArr[i].trim();
                        if (!TextUtils.isEmpty(countTag)) {
                            // Each entry needs exactly one colon with text on both sides. For
                            // "wfc:3|apps:0|x:y|p" only wfc→3 is stored: apps is not positive, "y"
                            // fails to parse and is skipped, and p has no count. A repeated tag
                            // overwrites the earlier entry.
                            String[] ss = countTag.split(":");
                            if (ss.length == 2 && !TextUtils.isEmpty(ss[0]) && !TextUtils.isEmpty(ss[1])) {
                                countTag = ss[0].trim();

                                try {
                                    int count = Integer.parseInt(ss[1].trim());
                                    if (count > 0) {
                                        this.tagsMaxCount.put(countTag, count);
                                    }
                                } catch (NumberFormatException e) {
                                    String string = ss[1].trim();
                                    Object[] msg = new Object[] { string };
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the tag's positive limit if it has one, otherwise maxCount. With {wfc:3} and
     * maxCount 6, wfc gives 3 and apps gives 6.
     */
    public final int getCountLimit(String tag) {
        if (this.tagsMaxCount.containsKey(tag)) {
            int count = this.tagsMaxCount.get(tag);
            if (count > 0) {
                Object[] msg = new Object[] { tag, count };
                return count;
            }
        }

        Object[] msg = new Object[] { tag, this.maxCount };
        return this.maxCount;
    }

    /**
     * Splits on every call and returns a new list. Entries are trimmed and blank ones dropped: "
     * apps| |p" gives [apps, p].
     */
    public final List<String> getDisableTags() {
        List<String> tags = new ArrayList();
        if (TextUtils.isEmpty(this.disableTags)) {
            return tags;
        } else {
            String[] tagArray = this.disableTags.split("\\|");
            String[] array = tagArray;
            int length = tagArray.length;

            for(int index = 0; index < length; ++index) {
                String tag = array[index];
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tag.trim())) {
                    tags.add(tag.trim());
                }
            }

            return tags;
        }
    }

    /**
     * 42 gives "42". A "_seq" of -9 in the JSON cannot be told apart from a missing one and also
     * gives null.
     */
    public final String getSeq() {
        return this.seq == -9L ? null : "" + this.seq;
    }
}
