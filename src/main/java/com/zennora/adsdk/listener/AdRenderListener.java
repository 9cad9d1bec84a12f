package com.zennora.adsdk.listener;

import android.view.View;

/**
 * Callbacks for one rendered ad: render outcome, clicks with the tapped area, and exposure.
 */
public interface AdRenderListener {

  /**
   * 广告渲染成功。
   *
   * @param view 广告渲染后的view。
   */
  void onRenderSuccess(View view);

  /**
   * 广告渲染失败。
   *
   * @param errorCode 错误id
   * @param errMsg 错误信息
   */
  void onRenderFail(int errorCode, String errMsg);

  /**
   * 广告点击回调。
   *
   * @param view 被点击的view
   * @param area 被点击的view对应的部位
   */
  void onAdClick(View view, int area);

  /**
   * 广告展示回调
   */
  void onAdShow();

}
