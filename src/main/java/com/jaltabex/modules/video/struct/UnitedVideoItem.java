/*
 * A mutable holder that pairs an integer viewType code with optional video and ad payloads in
 * public fields, with no checks on which fields are set. Its toString turns the known codes into
 * labels.
 */
package com.jaltabex.modules.video.struct;

import com.zennora.adsdk.item.AdRenderer;
import com.jaltabex.modules.ad.AdBean;

public class UnitedVideoItem {
    public int viewType;
    public AdRenderer adBean;
    public SmallVideoItem.ResultBean videoBean;
    public AdBean nestAdBean;
    public boolean trigAd;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UnitedVideoItem{viewType=");
        // Codes 0 to 5 each map to a fixed label, tested in no numeric order. Any other code is
        // printed as the bare number, so a viewType of 7 gives "viewType=7".
        if (viewType == 0) {
            sb.append("video");
        } else if (viewType == 1) {
            sb.append("ad");
        } else if (viewType == 3) {
            sb.append("card");
        } else if (viewType == 5) {
            sb.append("empty");
        } else if (viewType == 4) {
            sb.append("missingSingle");
        } else if (viewType == 2) {
            sb.append("missingLoadMore");
        } else {
            sb.append(viewType);
        }
        // Nested objects print through their own toString, or as "null" when unset.
        sb.append(", videoBean=").append(videoBean);
        sb.append(", adBean=").append(adBean);
        sb.append(", nestAdBean=").append(nestAdBean);
        sb.append(", trigAd=").append(trigAd);
        sb.append('}');
        return sb.toString();
    }
}
