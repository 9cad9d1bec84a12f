package com.zennora.adsdk.download3;

/**
 * 获得名字的提供类
 */
public interface NameProvider {
    /**
     * 获得名字
     *
     * @return
     */
    String getName();
}
