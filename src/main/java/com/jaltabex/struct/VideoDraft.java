/*
 * Serializable record of one video being prepared for publishing: media id, file and cover paths,
 * title, duration, origin, a serial id, a step number, sync and draft flags and an optional
 * PoiItem location. The constructor fills most fields; the cover path, the location and the draft
 * and location flags are set afterwards. VideoDraftStore writes the whole object with Java
 * serialization, so every non-transient field, addressPoi included, is persisted, while the four
 * public transient flags exist only at run time.
 */
package com.jaltabex.struct;

import com.jaltabex.modules.video.struct.PoiItem;

import java.io.Serializable;

public class VideoDraft implements Serializable {

    private String mediaId;//视频id
    private String path;//视频路径
    private String coverPath;//封面路径
    private String title;//标题
    private String duration;//视频时长
    private String from;//视频来源
    private String serial_id;
    private boolean isSync = false;//是否为同步过的视频
    private boolean isLocationOn = false;//是否开启地域
    private boolean isDraft = false;//是否为草稿
    private boolean isRawFromUser;
    /**
     * Serialized with the draft, so a non-null PoiItem must itself be Serializable or writing the
     * draft fails.
     */
    private PoiItem addressPoi ;
    /**
     * Starts at -1, but the constructor always overwrites it with its step argument.
     */
    private int step = -1;//步骤
    private String sourcePage;//来源场景
    /**
     * Transient status flags that serialization does not write, so a draft loaded from storage has
     * all four set to false.
     */
    public transient boolean hasReportSuc;
    public transient boolean hasReportFail;
    public transient boolean isPublishing;
    public transient boolean hasShowSuc;

    /**
     * The argument order differs from the field order: title comes before path, and step comes
     * before isSync and isRawFromUser. Two String arguments swapped by mistake still compile.
     */
    public VideoDraft(String mediaId, String title, String path, String duration, String from, String sourcePage, String serial_id, int step, boolean isSync, boolean isRawFromUser) {
        this.mediaId = mediaId;
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.from = from;
        this.sourcePage = sourcePage;
        this.serial_id = serial_id;
        this.step = step;
        this.isSync = isSync;
        this.isRawFromUser = isRawFromUser;
    }

    /**
     * Returns the POI's area code exactly as PoiItem gives it, or an empty string when no POI is
     * set.
     */
    public String getAdCode(){
        if(addressPoi != null){
            String adCode = addressPoi.getAreaCode();

            return adCode;
        }

        return "";
    }

    public PoiItem getAddressPoi() {
        return addressPoi;
    }

    /**
     * Same pattern as getAdCode: an empty string without a POI, otherwise the PoiItem's city code
     * as returned.
     */
    public String getCityCode() {
        if(addressPoi != null){
            String cityCode = addressPoi.getCityCode();
            return cityCode;
        }
        return "";
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrom() {
        return from;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPath() {
        return path;
    }

    /**
     * Same empty-string fallback when no POI is set, here for the POI id.
     */
    public String getPoiId() {
        if(addressPoi != null){
            String poiId = addressPoi.getPoiId();
            return poiId;
        }

        return "";
    }

    public String getSerial_id() {
        return serial_id;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public int getStep() {
        return step;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public boolean isLocationOn() {
        return isLocationOn;
    }

    public boolean isRawFromUser() {
        return isRawFromUser;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setAddressPoi(PoiItem addressPoi) {
        this.addressPoi = addressPoi;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIsDraft(boolean draft) {
        isDraft = draft;
    }

    public void setLocationOn(boolean locationOn) {
        isLocationOn = locationOn;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "VideoDraft{" +
                "mediaId='" + mediaId + '\'' +
                ", path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration='" + duration + '\'' +
                ", from='" + from + '\'' +
                ", serial_id='" + serial_id + '\'' +
                ", step=" + step +
                '}';
    }
}
