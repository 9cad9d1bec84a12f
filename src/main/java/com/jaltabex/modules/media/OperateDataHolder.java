/*
 * Stores a single operate item, which each call to the setter replaces.
 */
package com.jaltabex.modules.media;

import com.jaltabex.modules.protobuf.operate.OperateData.OperateItem;

public class OperateDataHolder {

    private OperateItem operateData;

    public void setOperateData(OperateItem operateData) {
        this.operateData = operateData;
    }
}
