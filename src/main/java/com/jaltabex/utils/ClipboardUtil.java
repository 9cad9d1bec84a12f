/*
 * Reads and writes plain text on the system clipboard through the app context, tagging everything
 * it writes with the label lx_small_video. readClipboard returns the first item's text only when
 * the clip carries some other label. Text this class wrote, including the empty clip left by
 * clearClipboard, therefore reads back as null.
 */
package com.jaltabex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jaltabex.environment.AppEnvironment;

public class ClipboardUtil {

    /**
     * Clears by overwriting with an empty clip under the app's label instead of removing the clip.
     */
    public static void clearClipboard() {
        LogUtils.debugWithTag("BLClipboard", "clearClipBoard");
        ClipboardManager manager = (ClipboardManager) AppEnvironment.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("lx_small_video", "");
        if (manager != null) {
            manager.setPrimaryClip(clipData);
        }
    }

    public static void writeClipboard(String bl) {
        ClipboardManager manager = (ClipboardManager) AppEnvironment.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("lx_small_video", bl);
        LogUtils.debugWithTag("BLClipboard", "writeToClipBoard: " + bl);
        // With no clipboard service the text is not written, and only an error log records it.
        if (manager != null) {
            manager.setPrimaryClip(clipData);
        } else {
            LogUtils.errorTagged("writeToClipBoard", "NULL");
        }
    }

    public static String readClipboard() {
        String result = null;
        ClipboardManager manager = (ClipboardManager) AppEnvironment.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            ClipData clipData = manager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                // A clip with the app's own label is skipped, leaving result null. A clip without
                // a description falls through to the text branch.
                if (clipData.getDescription() != null
                        && StringUtils.equalsSafe("lx_small_video", String.valueOf(clipData.getDescription().getLabel()))) {
                    LogUtils.debugWithTag("BLClipboard", "readClipBoard not this label");
                } else {
                    if (item != null) {
                        // coerceToText also turns non-text items, such as URIs or intents, into
                        // text.
                        CharSequence text = item.coerceToText(AppEnvironment.getAppContext());
                        result = StringUtils.toSafeString(text);
                        LogUtils.debugWithTag("BLClipboard", "readClipBoard: " + result);
                    } else {
                        LogUtils.debugWithTag("BLClipboard", "readClipBoard NULL");
                    }
                }
            } else {
                LogUtils.debugWithTag("BLClipboard", "readClipBoard NULL");
            }
        } else {
            LogUtils.debugWithTag("BLClipboard", "readClipBoard NULL");
        }
        return result;
    }
}
