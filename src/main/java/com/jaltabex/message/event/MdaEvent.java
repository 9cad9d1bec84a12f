/*
 * Wraps an MdaParam in a public field callers may reassign.
 */
package com.jaltabex.message.event;

import com.jaltabex.struct.MdaParam;

public class MdaEvent {

    public MdaParam mdaParam;

    public MdaEvent(MdaParam mdaParam) {
        this.mdaParam = mdaParam;
    }
}
