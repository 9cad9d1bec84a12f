/*
 * Holds the parameters of one ad request, assembled through the nested Builder because the
 * constructor is private. The builder writes straight into a single instance and build returns
 * that same instance, so builder setters called after build still change the returned object.
 * Apart from the stored fields, currentMediaId reads the media id live from the SDK singleton's
 * configured provider on every call.
 */
package com.zennora.adsdk.info;

import com.zennora.adsdk.AdSdk;

public class AdParams2 {
    private int adCount;
    /**
     * Requests default to type 1 unless the builder overrides it; adCount starts at 0.
     */
    private int type = 1;
    private String adxUrl;
    private String mediaId;
    private String timestamp;
    private String appId;
    private String dhid;
    private String chanId;
    private String oaId;
    private String imei;

    private AdParams2() {
    }

    public int getAdCount() {
        return adCount;
    }

    /**
     * Replaces the timestamp on an already built object, taking the text form directly, unlike the
     * builder's long-valued setter.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public String getAdxUrl() {
        return adxUrl;
    }

    public String getDhid() {
        return dhid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMediaId2() {
        return mediaId;
    }

    public String getChanId() {
        return chanId;
    }

    public String getAppId() {
        return appId;
    }

    public String currentMediaId() {
        return AdSdk.getInstance().getConfig().getAdInfoProvider().getMediaId();
    }

    public String getOaId() {
        return oaId;
    }

    public String getImei() {
        return imei;
    }

    public static class Builder {
        private final AdParams2 params;

        public Builder() {
            params = new AdParams2();
        }

        public Builder setAdCount(int adCount) {
            params.adCount = adCount;
            return this;
        }

        public Builder setType(int type) {
            params.type = type;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            // Stores the long as decimal text, so 1000 becomes "1000".
            params.timestamp = String.valueOf(timestamp);
            return this;
        }

        public Builder setChanId(String chanId) {
            params.chanId = chanId;
            return this;
        }

        public Builder setAppId(String appId) {
            params.appId = appId;
            return this;
        }

        public AdParams2 build() {
            return params;
        }

        public Builder setDhid(String dhid) {
            params.dhid = dhid;
            return this;
        }
    }
}
