/*
 * Fills placeholder macros such as __CLICK_ID__ or __DOWN_X__ in a tracking URL with values from a
 * caller's map. Each method returns its input unchanged when there is nothing to substitute.
 */
package com.zennora.adsdk.utils;

import android.text.TextUtils;

import java.util.Map;

public class MacroReplacer {

    private static String defaultIfNull(String str, String defaultString)
    {
        return str == null ? defaultString : str;
    }

    private static String nullToDefault(String str){
        return defaultIfNull(str, "-999");
    }

    /**
     * A null or empty clickId leaves the URL untouched, placeholders included.
     */
    public static String replaceClickId(String clickId, String strNoticeUrl){
        if(TextUtils.isEmpty(clickId) == false){
            if(TextUtils.isEmpty(strNoticeUrl)){
                return strNoticeUrl;
            }

            // replaceAll treats the replacement as a regex replacement string, so a '$' or '\'
            // inside the inserted value is read as a group reference or escape rather than literal
            // text.
            if(strNoticeUrl.contains("__CLICK_ID__")) {
                strNoticeUrl = strNoticeUrl.replaceAll("__CLICK_ID__", clickId);
            }
        }
        return strNoticeUrl;
    }

    /**
     * Values are looked up by the macro name itself. A macro that is present in the URL but
     * missing from the map becomes "-999", while a null or empty map returns the URL with every
     * macro left in place.
     */
    public static String replaceSizeMacros(Map<String, String> mapSizes, String strNoticeUrl){
        if(mapSizes == null || mapSizes.size() == 0){
            return strNoticeUrl;
        }

        if(TextUtils.isEmpty(strNoticeUrl)){
            return strNoticeUrl;
        }

        //__WIDTH_PIXEL__
        if(strNoticeUrl.contains("__WIDTH_PIXEL__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__WIDTH_PIXEL__", nullToDefault(mapSizes.get("__WIDTH_PIXEL__")));
        }

        //__HEIGHT_PIXEL__
        if(strNoticeUrl.contains("__HEIGHT_PIXEL__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__HEIGHT_PIXEL__", nullToDefault(mapSizes.get("__HEIGHT_PIXEL__")));
        }

        //__REQ_WIDTH__
        if(strNoticeUrl.contains("__REQ_WIDTH__")){
            // __REQ_WIDTH__ and __REQ_HEIGHT__ have no keys of their own; they take the
            // __WIDTH_PIXEL__ and __HEIGHT_PIXEL__ entries.
            strNoticeUrl = strNoticeUrl.replaceAll("__REQ_WIDTH__", nullToDefault(mapSizes.get("__WIDTH_PIXEL__")));
        }

        //__REQ_HEIGHT__
        if(strNoticeUrl.contains("__REQ_HEIGHT__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__REQ_HEIGHT__", nullToDefault(mapSizes.get("__HEIGHT_PIXEL__")));
        }

        //__WIDTH__
        if(strNoticeUrl.contains("__WIDTH__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__WIDTH__", nullToDefault(mapSizes.get("__WIDTH__")));
        }

        //__HEIGHT__
        if(strNoticeUrl.contains("__HEIGHT__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__HEIGHT__", nullToDefault(mapSizes.get("__HEIGHT__")));
        }

        //__DOWN_X__
        if(strNoticeUrl.contains("__DOWN_X__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__DOWN_X__", nullToDefault(mapSizes.get("__DOWN_X__")));
        }

        //__DOWN_Y__
        if(strNoticeUrl.contains("__DOWN_Y__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__DOWN_Y__", nullToDefault(mapSizes.get("__DOWN_Y__")));
        }

        //__UP_X__
        if(strNoticeUrl.contains("__UP_X__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__UP_X__", nullToDefault(mapSizes.get("__UP_X__")));
        }

        //__UP_Y__
        if(strNoticeUrl.contains("__UP_Y__")){
            strNoticeUrl = strNoticeUrl.replaceAll("__UP_Y__", nullToDefault(mapSizes.get("__UP_Y__")));
        }

        return strNoticeUrl;
    }

    /**
     * Works like replaceSizeMacros: an empty map leaves the macros as they are, and a missing key
     * inserts "-999".
     */
    public static String replaceTimeMacros(Map<String, String> mapTimes, String strNoticeUrl) {
        if(mapTimes == null || mapTimes.size() == 0){
            return strNoticeUrl;
        }

        if(TextUtils.isEmpty(strNoticeUrl)){
            return strNoticeUrl;
        }

        //__VIDEO_TIME__
        if(strNoticeUrl.contains("__VIDEO_TIME__")){
            // Each substitution runs on the result of the previous one, so a value that itself
            // contains a later macro name is replaced again.
            strNoticeUrl = strNoticeUrl.replaceAll("__VIDEO_TIME__", nullToDefault(mapTimes.get("__VIDEO_TIME__")));
        }

        // __BEGIN_TIME__
        if (strNoticeUrl.contains("__BEGIN_TIME__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__BEGIN_TIME__", nullToDefault(mapTimes.get("__BEGIN_TIME__")));
        }

        //__END_TIME__
        if (strNoticeUrl.contains("__END_TIME__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__END_TIME__", nullToDefault(mapTimes.get("__END_TIME__")));
        }

        //__PLAY_FIRST_FRAME__
        if (strNoticeUrl.contains("__PLAY_FIRST_FRAME__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__PLAY_FIRST_FRAME__", nullToDefault(mapTimes.get("__PLAY_FIRST_FRAME__")));
        }

        //__PLAY_LAST_FRAME__
        if (strNoticeUrl.contains("__PLAY_LAST_FRAME__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__PLAY_LAST_FRAME__", nullToDefault(mapTimes.get("__PLAY_LAST_FRAME__")));
        }

        //__SCENE__
        if (strNoticeUrl.contains("__SCENE__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__SCENE__", nullToDefault(mapTimes.get("__SCENE__")));
        }

        //__TYPE__
        if (strNoticeUrl.contains("__TYPE__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__TYPE__", nullToDefault(mapTimes.get("__TYPE__")));
        }

        //__BEHAVIOR__
        if (strNoticeUrl.contains("__BEHAVIOR__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__BEHAVIOR__", nullToDefault(mapTimes.get("__BEHAVIOR__")));
        }

        //__STATUS__
        if (strNoticeUrl.contains("__STATUS__")) {
            strNoticeUrl = strNoticeUrl.replaceAll("__STATUS__", nullToDefault(mapTimes.get("__STATUS__")));
        }

        return strNoticeUrl;
    }


}
