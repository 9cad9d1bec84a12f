package com.zennora.adsdk.info;

/**
 * Every value, coordinates included, is returned as a string; AdParams2.currentMediaId asks for
 * the media id on each call.
 */
public interface AdInfoProvider {

    /**
     * @return 广告服务器的URL
     */
    public String getAdxUrl();

    /**
     * @return 用于区别不同应用的id
     */
    public String getAppId();
    /**
     * @return 用于区别不同媒体的id
     */
    public String getMediaId();

    /**
     * 地理信息
     */
    public String getLongitude();

    /**
     * @return 移动设备身份标志符
     */
    public String getImei1();

    /**
     * @return 移动设备身份标志符
     */
    public String getImei2();

    /**
     * @return 设备id
     */
    public String getDhid();

    /**
     * @return 纬度
     */
    public String getLatitude();

    public String getOaId();

    public String getImei();

    public String getChanId();
}
