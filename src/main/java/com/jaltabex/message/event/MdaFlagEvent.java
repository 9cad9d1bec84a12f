/*
 * Wraps an MdaParam and an isReport flag, both public fields set by the constructor.
 */
package com.jaltabex.message.event;

import com.jaltabex.struct.MdaParam;

public class MdaFlagEvent {

    public MdaParam mdaParam;
    public boolean isReport;

    public MdaFlagEvent(MdaParam mdaParam, boolean isReport) {
        this.mdaParam = mdaParam;
        this.isReport = isReport;
    }
}
