/*
 * Collects tracking parameters for one ad event and turns them into a JSON string. A Builder fills
 * a single instance field by field, and sdkVer, netType and netSubType are set afterwards on the
 * built object. The static toJson then writes only the fields that differ from their unset value:
 * null or empty for strings, -1 for most numbers and 0 for playStatus. The result is a flat JSON
 * object whose key names partly differ from the field names, such as dspname, srcid and
 * ad_scene_click.
 */
package com.zennora.adsdk.item;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventParams {

    /**
     * All string fields start as null and are left out of the JSON while null or empty.
     */
    private String srcId;
    private String code;
    private String pvid;
    private String dspName;
    private String sdkVer;
    private String mediaId;
    private String sid;
    private String template;
    private String adxsid;
    private String cp;
    private String number;
    private String neirongyuanFrom;
    private String adSceneClick;
    private String adType;
    private String adbtnState;
    /**
     * netType and netSubType start at 0, not -1. As a result, toJson writes them as 0 unless
     * setNetType or setNetSubType is given -1.
     */
    private long netType;
    private long netSubType;
    /**
     * playStatus uses 0 as its unset value. toJson skips it when it is 0, so a status of 0 is
     * never written.
     */
    private int playStatus;
    /**
     * These ints start at -1, which toJson treats as unset and leaves out. Any other value,
     * including 0, is written.
     */
    private int tmAdbtnShow = -1;
    private int ctAdbtnShow = -1;
    private int redAdbtnShow = -1;
    private int position = -1;
    private String requestId;
    private String scene;
    private int icon = -1;

    private String errorCause;

    /**
     * Private, so instances are created only through Builder.
     */
    private AdEventParams() {
    }

    /**
     * Writes straight into one AdEventParams created in the constructor. Each setter returns this
     * so calls can be chained.
     */
    public static class Builder {
        private final AdEventParams param;

        public Builder() {
            this.param = new AdEventParams();
        }

        public Builder setSrcId(String srcId) {
            this.param.srcId = srcId;
            return this;
        }

        public Builder setCode(String code) {
            this.param.code = code;
            return this;
        }

        public Builder setPvid(String pvid) {
            this.param.pvid = pvid;
            return this;
        }

        public Builder setDspName(String dspName) {
            this.param.dspName = dspName;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.param.mediaId = mediaId;
            return this;
        }

        public Builder setSid(String sid) {
            this.param.sid = sid;
            return this;
        }

        public Builder setTemplate(String template) {
            this.param.template = template;
            return this;
        }

        public Builder setAdxsid(String adxsid) {
            this.param.adxsid = adxsid;
            return this;
        }

        public Builder setCp(String cp) {
            this.param.cp = cp;
            return this;
        }

        /**
         * Stored as errorCause and written to JSON under the key error_cause.
         */
        public Builder setErrorCause(String cause) {
            this.param.errorCause = cause;
            return this;
        }

        public Builder setNumber(String number) {
            this.param.number = number;
            return this;
        }

        public Builder setNeirongyuanFrom(String neirongyuanFrom) {
            this.param.neirongyuanFrom = neirongyuanFrom;
            return this;
        }

        /**
         * Stores the click area as adSceneClick, which toJson writes under ad_scene_click.
         */
        public Builder setAdSceneClick(String clickArea) {
            this.param.adSceneClick = clickArea;
            return this;
        }

        public Builder setAdType(String adType) {
            this.param.adType = adType;
            return this;
        }

        public Builder setAdbtnState(String adbtnState) {
            this.param.adbtnState = adbtnState;
            return this;
        }

        public Builder setPlayStatus(int playStatus) {
            this.param.playStatus = playStatus;
            return this;
        }

        public Builder setTmAdbtnShow(int tmAdbtnShow) {
            this.param.tmAdbtnShow = tmAdbtnShow;
            return this;
        }

        public Builder setRedAdbtnShow(int redAdbtnShow) {
            this.param.redAdbtnShow = redAdbtnShow;
            return this;
        }

        public Builder setCtAdbtnShow(int ctAdbtnShow) {
            this.param.ctAdbtnShow = ctAdbtnShow;
            return this;
        }

        /**
         * Passing -1 here makes toJson omit position, the same as never calling this.
         */
        public Builder setPosition(int position) {
            this.param.position = position;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.param.requestId = requestId;
            return this;
        }

        public Builder setScene(String scene) {
            this.param.scene = scene;
            return this;
        }

        public Builder setIcon(int icon) {
            this.param.icon = icon;
            return this;
        }

        /**
         * Returns the very instance the builder has been filling, not a copy. Calling a setter
         * after build still changes the object already handed out, and two build calls return one
         * shared object.
         */
        public AdEventParams build() {
            return this.param;
        }
    }

    /**
     * Builds a new JSONObject holding only the fields that are set. Example: with requestId "r1"
     * and position 3 and every other field left at its default, the result holds requestId "r1",
     * netType 0, netSubType 0 and position 3. netType and netSubType default to 0 rather than -1,
     * and a playStatus of 0 is skipped.
     */
    public static String toJson(@NonNull AdEventParams params) {
        try {
            JSONObject json = new JSONObject();

            // Each block reads one field through its getter, compares it with its unset value and
            // puts it only if set. Adding a field therefore needs a getter and a matching block
            // here. TextUtils.isEmpty treats both null and "" as empty.
            String requestId = params.getRequestId();
            if (!TextUtils.isEmpty(requestId))
                json.put("requestId", requestId);

            long netType = params.getNetType();
            if (netType != -1)
                json.put("netType", netType);

            long netSubType = params.getNetSubType();
            if (netSubType != -1)
                json.put("netSubType", netSubType);

            String template = params.getTemplate();
            if (!TextUtils.isEmpty(template))
                json.put("template", template);

            String code = params.getCode();
            if (!TextUtils.isEmpty(code))
                json.put("code", code);

            String pvid = params.getPvid();
            if (!TextUtils.isEmpty(pvid))
                json.put("pvid", pvid);

            String sid = params.getSid();
            if (!TextUtils.isEmpty(sid))
                json.put("sid", sid);

            String adxsid = params.getAdxsid();
            if (!TextUtils.isEmpty(adxsid))
                json.put("adxsid", adxsid);

            String cp = params.getCp();
            if (!TextUtils.isEmpty(cp))
                json.put("cp", cp);

            String scene = params.getScene();
            if (!TextUtils.isEmpty(scene))
                json.put("scene", scene);

            // These keys are lowercase without separators (dspname, sdkver, mediaid, srcid), while
            // the later keys use underscores. A receiver must match these exact spellings.
            String dspName = params.getDspName();
            if (!TextUtils.isEmpty(dspName))
                json.put("dspname", dspName);

            String sdkVer = params.getSdkVer();
            if (!TextUtils.isEmpty(sdkVer))
                json.put("sdkver", sdkVer);

            String mediaId = params.getMediaId();
            if (!TextUtils.isEmpty(mediaId))
                json.put("mediaid", mediaId);

            String srcId = params.getSrcId();
            if (!TextUtils.isEmpty(srcId))
                json.put("srcid", srcId);

            String adSceneClick = params.getAdSceneClick();
            if (!TextUtils.isEmpty(adSceneClick))
                json.put("ad_scene_click", adSceneClick);

            String adType = params.getAdType();
            if (!TextUtils.isEmpty(adType))
                json.put("ad_type", adType);

            String adbtnState = params.getAdbtnState();
            if (!TextUtils.isEmpty(adbtnState))
                json.put("adbtn_state", adbtnState);

            String number = params.getNumber();
            if (!TextUtils.isEmpty(number))
                json.put("number", number);

            String errorCause = params.getErrorCause();
            if (!TextUtils.isEmpty(errorCause))
                json.put("error_cause", errorCause);

            String neirongyuanFrom = params.getNeirongyuanFrom();
            if (!TextUtils.isEmpty(neirongyuanFrom))
                json.put("neirongyuan_from", neirongyuanFrom);

            // Unlike the -1 checks below, playStatus is left out only when it equals 0.
            int playStatus = params.getPlayStatus();
            if (playStatus != 0)
                json.put("play_status", playStatus);

            int tmAdbtnShow = params.getTmAdbtnShow();
            if (tmAdbtnShow != -1)
                json.put("tm_adbtnshow", tmAdbtnShow);

            int redAdbtnShow = params.getRedAdbtnShow();
            if (redAdbtnShow != -1)
                json.put("red_adbtnshow", redAdbtnShow);

            int ctAdbtnShow = params.getCtAdbtnShow();
            if (ctAdbtnShow != -1)
                json.put("ct_adbtnshow", ctAdbtnShow);

            int position = params.getPosition();
            if (position != -1)
                json.put("position", position);

            int icon = params.getIcon();
            if (icon != -1)
                json.put("icon", icon);

            // JSONObject.toString gives a compact single-line string with no indentation.
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * sdkVer, netType and netSubType are set on the built object directly, outside the Builder.
     */
    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setNetType(long netType) {
        this.netType = netType;
    }

    public long getNetType() {
        return netType;
    }

    public void setNetSubType(long netSubType) {
        this.netSubType = netSubType;
    }

    public long getNetSubType() {
        return netSubType;
    }

    public String getScene() {
        return scene;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSrcId() {
        return srcId;
    }

    public String getCode() {
        return code;
    }

    public String getDspName() {
        return dspName;
    }

    public String getPvid() {
        return pvid;
    }

    public String getTemplate() {
        return template;
    }

    public String getAdxsid() {
        return adxsid;
    }

    public String getCp() {
        return cp;
    }

    public String getSid() {
        return sid;
    }

    public String getNumber() {
        return number;
    }

    public String getNeirongyuanFrom() {
        return neirongyuanFrom;
    }

    public String getAdSceneClick() {
        return adSceneClick;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdbtnState() {
        return adbtnState;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public int getTmAdbtnShow() {
        return tmAdbtnShow;
    }

    public int getRedAdbtnShow() {
        return redAdbtnShow;
    }

    public int getCtAdbtnShow() {
        return ctAdbtnShow;
    }

    public int getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }
}
