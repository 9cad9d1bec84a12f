/*
 * Implemented by views that accept a UnitedVideoItem, as AdItemView does.
 */
package com.jaltabex.modules.ad;

import com.jaltabex.modules.video.struct.UnitedVideoItem;

public interface VideoItemBindable {
    void setUnitedVideoItem(UnitedVideoItem itemInfo);
}
