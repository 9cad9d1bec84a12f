/*
 * Log categories assigned to event ids; UNKNOWN is the fallback.
 */
package com.jaltabex.framework.DataReport;

// 日志类别
public enum MdaTypeEnum {
    VIDEO_CORE, VIDEO_INTERACT, VIDEO_PLAYER, VIDEO_AD, UNKNOWN,
}
