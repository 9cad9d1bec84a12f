/*
 * Static helpers for the share tests: finding a share panel's item lists in a view tree, tapping
 * an item by its label, reading and setting the clipboard, and looking up share records in
 * Backend.store(). Lists are found by walking the visible views for RecyclerViews whose adapter is
 * a ShareAdapter. Their items come from that adapter's private "items" field by reflection, so
 * labels follow adapter order, not what is on screen.
 */
package com.jaltabex.modules.share;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jaltabex.modules.share.innermodel.ShareDialogItem;
import com.jaltabex.videosdkdemo.AppHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

/** Test-side helpers of the share part's tests. */
final class ShareRun {

    private ShareRun() {
    }

    /** The labels of the share items a panel shows, in order, over all its rows. */
    static List<String> labels(View root) {
        // Labels from several rows are joined in view-tree order, then adapter order within each
        // row.
        List<String> out = new ArrayList<>();
        for (RecyclerView list : lists(root)) {
            for (ShareDialogItem item : items(list)) {
                out.add(item.label);
            }
        }
        return out;
    }

    /** Taps the share item with this label (scrolled into view first), as a finger does. */
    static void tapItem(AppHost host, View root, String label) {
        for (RecyclerView list : lists(root)) {
            List<ShareDialogItem> items = items(list);
            for (int i = 0; i < items.size(); i++) {
                if (label.equals(items.get(i).label)) {
                    // Scrolling and a 300 ms settle bind the view holder at i, since
                    // findViewHolderForAdapterPosition returns null for a position that is not
                    // laid out. The later 2000 ms settle covers the click's work.
                    list.scrollToPosition(i);
                    host.settle(300);
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    host.settle(2000);
                    return;
                }
            }
        }
        // The failure message lists the labels that do exist, so a renamed or missing item is easy
        // to see.
        throw new AssertionError("no share item \"" + label + "\" in " + labels(root));
    }

    static View dialogRoot() {
        // Fails with a clear message rather than a NullPointerException when no dialog shows. The
        // decor view is returned as the root to search.
        Dialog dialog = AppHost.dialog();
        if (dialog == null) {
            throw new AssertionError("no dialog shows");
        }
        return dialog.getWindow().getDecorView();
    }

    static String clipboard() {
        ClipboardManager manager = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when there is no primary clip. Otherwise it returns the first item's text
        // through String.valueOf, which turns a null text into "null".
        return manager.hasPrimaryClip() ? String.valueOf(manager.getPrimaryClip().getItemAt(0).getText()) : null;
    }

    static void setClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(android.content.ClipData.newPlainText("", text));
    }

    /** The share record the server made for this user and target, or null. */
    static JsonObject share(String uid, int type, String targetId) {
        // The store is filtered on type and targetId, then the first record whose uid matches is
        // returned.
        for (JsonObject record : Backend.store().where2("shares", "type", type, "targetId", targetId)) {
            if (uid.equals(BackendStore.str(record, "uid"))) {
                return record;
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<RecyclerView> out) {
        // A view that is not VISIBLE is skipped together with its children, so hidden rows add no
        // lists.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ShareAdapter) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<ShareDialogItem> items(RecyclerView list) {
        try {
            // A reflection failure becomes an IllegalStateException, so a renamed field shows as
            // an error rather than an empty list.
            Field field = ShareAdapter.class.getDeclaredField("items");
            field.setAccessible(true);
            return (List<ShareDialogItem>) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
