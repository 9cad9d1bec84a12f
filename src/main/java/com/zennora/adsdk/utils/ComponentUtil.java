/*
 * Holds an enum naming four kinds of Android component launch.
 */
package com.zennora.adsdk.utils;

public class ComponentUtil {

    public enum ComponentType {
        ACTIVITY,
        ACTIVITY_FOR_RESULT,
        SERVICE,
        BROADCAST
    }
}
