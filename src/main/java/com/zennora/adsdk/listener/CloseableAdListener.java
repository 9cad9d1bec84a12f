package com.zennora.adsdk.listener;

import android.view.View;

/**
 * Adds a close-button callback to the render, click and show callbacks.
 */
public interface CloseableAdListener extends AdRenderListener {
  /**
   * 用户点击广告关闭按钮的回调。
   * 如果需要在用户点击关闭按钮后将广告view移除，则在该方法中进行。
   *
   * @param view 触发移除事件的关闭按钮。
   */
  void onCloseClick(View view);
}
