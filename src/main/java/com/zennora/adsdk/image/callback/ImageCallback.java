package com.zennora.adsdk.image.callback;

/**
 * 图片加载过程中相应的回调接口
 */

public interface ImageCallback {

}
