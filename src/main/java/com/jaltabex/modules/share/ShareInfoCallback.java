/*
 * Base for share-info callbacks that keeps the targetId a request was made for, so a reply can
 * check whether an item still has that target; a null item never matches.
 */
package com.jaltabex.modules.share;

import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.StringUtils;

public abstract class ShareInfoCallback<T> implements BaseCallback<T> {

    private String targetId;

    public ShareInfoCallback(String targetId) {
        this.targetId = targetId;
    }

    public boolean isSameTarget(ShareInnerItem item) {
        return item != null && StringUtils.equalsSafe(targetId, item.targetId);
    }
}
