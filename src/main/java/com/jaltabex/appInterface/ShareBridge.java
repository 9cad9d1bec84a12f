/*
 * Sharing contract: it delivers share targets through a callback or directly, registers new
 * targets, and saves or loads bitmaps by file path.
 */
package com.jaltabex.appInterface;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaltabex.modules.share.ShareItem;
import com.jaltabex.modules.share.ShareTarget;

import java.util.List;

public interface ShareBridge {

  interface ShareTargetsCallback {
    void onTargetsLoaded(List<ShareTarget> targets);
  }

  void shareWith(Context context, ShareItem item, ShareTargetsCallback executor);

  List<ShareTarget> getShareTargets();

  void addShareTarget(ShareTarget target);

  String saveBitmap(Bitmap bitmap);

  Bitmap loadBitmap(String filePath);
}
