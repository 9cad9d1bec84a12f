package com.jaltabex.appInterface;

import android.text.TextUtils;

/**
 * Where the user entered the video SDK from. The scene is what enter/exit reports carry, the
 * scene-from value is the referrer. RouterBean and ShareBackDialogActivity pass a scene by its
 * ordinal, so new constants go at the end; ordinal 0 (TAB) is the default.
 */
public enum EnterScene {
    TAB("tab", "tab"),
    HOME("home", "home"),
    H5("h5", "h5"),
    PUSH("push", "push"),
    LX_INFO("lx_info", "lx_info"),
    LX_TASK_1("lx_task", "lx_task_1"),
    LX_TASK_2("lx_task", "lx_task_2"),
    LX_TASK_3("lx_task", "lx_task_3"),
    LX_TASK_DAILY("lx_task", "lx_task_daily"),
    LX_JUE("lx_jue", "lx_jue"),
    LX_CHAT("lx_chat", "lx_chat"),
    LX_FRIEND("lx_friend", "lx_friend"),
    LX_FRIEND_S("lx_friend", "lx_friend_s"),
    LX_FRIEND_H("lx_friend", "lx_friend_h"),
    LX_FRIEND_H1("lx_friend", "lx_friend_h1"),
    SHARE_POP_CODE("share", "sharepop_code"),
    SHARE_POP_COPYLINK("share", "sharepop_copylink"),
    SHARE_POP_IMA("share", "sharepop_ima");

    /** Push scene-from values sent by the SDK's own operation pushes. */
    private static final String[] SDK_OPERATE_FROM = {"daily_notice", "lop_lx"};
    /** Push scene-from values of interaction notices (follows, friends). */
    private static final String[] INTERACT_FROM = {"follow_notice", "friend_notice"};

    private final String scene;
    private final String sceneFrom;

    EnterScene(String scene, String sceneFrom) {
        this.scene = scene;
        this.sceneFrom = sceneFrom;
    }

    public String getScene() {
        return scene;
    }

    public String getSceneFrom() {
        return sceneFrom;
    }

    /**
     * A scene-from value that the link already carries (for example a push's "daily_notice")
     * wins over the scene's own.
     */
    public String getSceneFrom(String given) {
        return TextUtils.isEmpty(given) ? sceneFrom : given;
    }

    public boolean isServicePush() {
        return this == PUSH;
    }

    public boolean isShare() {
        return "share".equals(scene);
    }

    public boolean isSharePop() {
        return this == SHARE_POP_CODE;
    }

    /** True when no other scene reports under the same scene name. */
    public boolean hasUniqueScene() {
        for (EnterScene other : values()) {
            if (other != this && other.scene.equals(scene)) {
                return false;
            }
        }
        return true;
    }

    /** A video detail without a video id has nothing to land on, so it enters as the default. */
    public EnterScene resetByVideoId(String videoId) {
        return TextUtils.isEmpty(videoId) ? getDefault() : this;
    }

    public static EnterScene getDefault() {
        return TAB;
    }

    /** Null for an ordinal out of range (RouterBean uses -1 for "no scene"). */
    public static EnterScene fromOrdinal(int ordinal) {
        EnterScene[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : null;
    }

    /** The first scene reported under this name, or null. */
    public static EnterScene fromScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            return null;
        }
        for (EnterScene value : values()) {
            if (value.scene.equals(scene)) {
                return value;
            }
        }
        return null;
    }

    public static boolean isSDKOperate(String sceneFrom) {
        return contains(SDK_OPERATE_FROM, sceneFrom);
    }

    public static boolean isInteract(String sceneFrom) {
        return contains(INTERACT_FROM, sceneFrom);
    }

    /** Entered from the "jue" page, which the back key returns to. */
    public static boolean isBackToJue(String sceneFrom) {
        return LX_JUE.sceneFrom.equals(sceneFrom);
    }

    private static boolean contains(String[] values, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
