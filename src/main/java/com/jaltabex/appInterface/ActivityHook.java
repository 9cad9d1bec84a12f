/*
 * Contract for registering and unregistering a host Activity with an implementer.
 */
package com.jaltabex.appInterface;

import android.app.Activity;

public interface ActivityHook {
  /**
   * 注册宿主Activity
   */
  void attach(Activity act);

  /**
   * 取消注册宿主Activity
   */
  void detach(Activity act);
}
