/*
 * Maps event id strings to their log category. init scans the declared fields of the core,
 * interact, player and ad header interfaces. Each field carrying MDAType adds its string value as
 * a key, with the annotation's category as the value. getEnum answers lookups from that map, and
 * until init has run every id resolves to UNKNOWN.
 */
package com.jaltabex.framework.DataReport;

import android.text.TextUtils;

import com.jaltabex.framework.DataReport.ad.IAdDataHeader;
import com.jaltabex.framework.DataReport.core.ICoreDataHeader;
import com.jaltabex.framework.DataReport.interact.IInteractDataHeader;
import com.jaltabex.framework.DataReport.play.IPlayerDataHeader;
import com.jaltabex.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 统计子场景注册表.
 */
public class MdaTypeRegistry {
    /**
     * Shared static map, filled only by init. A later put for an id already present replaces the
     * earlier category. With the scan order core, interact, player, ad, an id declared in two
     * interfaces keeps the category from the later one.
     */
    private static HashMap<String, MdaTypeEnum> enumByValue = new HashMap<String, MdaTypeEnum>();

    /**
     * Null, empty and unregistered ids all return UNKNOWN, never null.
     */
    public static MdaTypeEnum getEnum(String eventId) {
        if (!TextUtils.isEmpty(eventId) && enumByValue.containsKey(eventId)) {
            return enumByValue.get(eventId);
        } else {
            return MdaTypeEnum.UNKNOWN;
        }
    }

    /**
     * 初始化各个模块的注册表, 需在使用前调用.
     */
    public static void init() {
        LogUtils.debugWithTag("MDAType", "init");
        // A non-empty map means a scan already ran, so later calls return at once. If no field is
        // annotated, the map stays empty and every call scans again.
        if (!enumByValue.isEmpty()) {
            return;
        }
        registerCoreFields();
        registerInteractFields();
        registerPlayerFields();
        registerAdFields();
        LogUtils.debugWithTag("MDAType", "finish");
        LogUtils.debugWithTag("MDAType", "finish: " + enumByValue.keySet());
    }

    /**
     * 注册基础模块的日志id及对应的场景
     */
    private static void registerCoreFields() {
        Field[] declaredFields = ICoreDataHeader.class.getDeclaredFields();
        LogUtils.debugWithTag("MDAType", "init: " + declaredFields.length);
        for (Field field : declaredFields) {
            // Fields without MDAType are skipped and never registered.
            MDAType annotation = field.getAnnotation(MDAType.class);
            if (annotation == null) {
                continue;
            }
            try {
                // Interface fields are static, so get(null) reads the value, and String.valueOf
                // turns a null constant into the key "null". An IllegalAccessException skips only
                // that one field.
                enumByValue.put(String.valueOf(field.get(null)), annotation.MdaEnum());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册互动模块的日志id及对应的场景
     */
    private static void registerInteractFields() {
        Field[] declaredFields = IInteractDataHeader.class.getDeclaredFields();
        LogUtils.debugWithTag("MDAType", "init: " + declaredFields.length);
        for (Field field : declaredFields) {
            MDAType annotation = field.getAnnotation(MDAType.class);
            if (annotation == null) {
                continue;
            }
            try {
                enumByValue.put(String.valueOf(field.get(null)), annotation.MdaEnum());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册播放模块的日志id及对应的场景
     */
    private static void registerPlayerFields() {
        Field[] declaredFields = IPlayerDataHeader.class.getDeclaredFields();
        LogUtils.debugWithTag("MDAType", "init: " + declaredFields.length);
        for (Field field : declaredFields) {
            MDAType annotation = field.getAnnotation(MDAType.class);
            if (annotation == null) {
                continue;
            }
            try {
                enumByValue.put(String.valueOf(field.get(null)), annotation.MdaEnum());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册广告模块的日志id及对应的场景
     */
    private static void registerAdFields() {
        Field[] declaredFields = IAdDataHeader.class.getDeclaredFields();
        LogUtils.debugWithTag("MDAType", "init: " + declaredFields.length);
        for (Field field : declaredFields) {
            MDAType annotation = field.getAnnotation(MDAType.class);
            if (annotation == null) {
                continue;
            }
            try {
                enumByValue.put(String.valueOf(field.get(null)), annotation.MdaEnum());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
