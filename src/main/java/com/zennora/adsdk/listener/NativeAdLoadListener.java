package com.zennora.adsdk.listener;

import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdDataHolder;

import java.util.List;

/**
 * Outcome of a native ad request: a failure code and text, or holders with the request params.
 */
public interface NativeAdLoadListener {

    /**
     * 广告请求失败回调
     *
     * @param code 错误码
     * @param ext 错误描述信息
     */
    void onFailed(int code, String ext);

    /**
     * 广告加载成功回调
     *
     * @param list 广告对象列表
     */
    void onSuccess(List<AdDataHolder> list, AdParams2 adParams2);

}
