/*
 * Carries source and channel attribution values for a page or video and turns them into string
 * maps. Values come in through setters, three of which return this for chaining, or are copied
 * field by field with the copy constructor. They are read out through getMdaParamMap, which skips
 * empty values, or through getMediaPageMdaParamMap, which always writes four keys. The class
 * implements Serializable so it can travel in a Bundle, as BundleArgs.setMdaParam does.
 */
package com.jaltabex.struct;

import android.text.TextUtils;

import com.jaltabex.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MdaParam implements Serializable, Cloneable {
    @MdaReport
    private String sourceActsite;

    @MdaReport
    private String sourceActid;

    @MdaReport
    private String source;

    @MdaReport
    private String channelId;

    private String inAct;

    private String sourcePage;

    /**
     * Transient, so Java serialization skips it and a deserialized copy has it null, which makes
     * getMdaParamMap leave out re_type. The copy constructor does copy it.
     */
    private transient String recommendType;

    private String videoId;

    public MdaParam() {

    }

    /**
     * Copies all eight fields, including the transient recommendType; a null argument leaves every
     * field null, the same result as the no-argument constructor.
     */
    public MdaParam(MdaParam mdaParam) {
        if(mdaParam != null) {
            sourcePage = mdaParam.sourcePage;
            sourceActid = mdaParam.sourceActid;
            sourceActsite = mdaParam.sourceActsite;
            channelId = mdaParam.channelId;
            source = mdaParam.source;
            inAct = mdaParam.inAct;
            videoId = mdaParam.videoId;
            recommendType = mdaParam.recommendType;

        }

    }
    /**
     * Shallow field copy through Object.clone; because it is protected, only this package and
     * subclasses can call it.
     */
    @Override
    protected MdaParam clone() throws CloneNotSupportedException {
        return (MdaParam) super.clone();
    }
    public String getChannelId() {
        return channelId;
    }

    public String getInAct() {
        return inAct;
    }

    /**
     * Adds an entry only when TextUtils.isEmpty is false, so null and empty strings produce no
     * key. Field names differ from keys: sourceActid goes under actid and recommendType under
     * re_type. Example: source "feed" with every other field null yields {source=feed}.
     */
    public Map<String, String> getMdaParamMap() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(sourceActsite)) {
            map.put("source_actsite", sourceActsite);
        }
        if (!TextUtils.isEmpty(sourceActid)) {
            map.put("actid", sourceActid);
        }
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        if (!TextUtils.isEmpty(recommendType)) {
            map.put("re_type", recommendType);
        }
        return map;
    }

    /**
     * Unlike getMdaParamMap, this always puts the same four keys, passes each value through
     * StringUtils.toSafeString, and uses sourcePage and inAct instead of source, channelId and
     * re_type.
     */
    public Map<String, String> getMediaPageMdaParamMap() {
        Map<String, String> map = new HashMap<>();
        map.put("source_actsite", StringUtils.toSafeString(sourceActsite));
        map.put("actid", StringUtils.toSafeString(sourceActid));
        map.put("source_page", StringUtils.toSafeString(sourcePage));
        map.put("in_act", StringUtils.toSafeString(inAct));
        return map;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public String getSource() {
        return source;
    }

    public String getSourceActid() {
        return sourceActid;
    }

    public String getSourceActsite() {
        return sourceActsite;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setInAct(String inAct) {
        this.inAct = inAct;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public MdaParam setSource(String source) {
        this.source = source;
        return this;
    }

    public MdaParam setSourceActid(String sourceActid) {
        this.sourceActid = sourceActid;
        return this;
    }

    public MdaParam setSourceActsite(String sourceActsite) {
        this.sourceActsite = sourceActsite;
        return this;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "MdaParam{" +
                "sourceActsite='" + sourceActsite + '\'' +
                ", sourceActid='" + sourceActid + '\'' +
                ", source='" + source + '\'' +
                ", inAct='" + inAct + '\'' +
                ", sourcePage='" + sourcePage + '\'' +
                ", recommendType='" + recommendType + '\'' +
                '}';
    }
}
