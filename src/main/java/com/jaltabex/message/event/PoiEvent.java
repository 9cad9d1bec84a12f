/*
 * Wraps a PoiItem in a public field set by the constructor.
 */
package com.jaltabex.message.event;

import com.jaltabex.modules.video.struct.PoiItem;

public class PoiEvent {
    public PoiItem poi;

    public PoiEvent(PoiItem poi) {
        this.poi = poi;
    }
}
