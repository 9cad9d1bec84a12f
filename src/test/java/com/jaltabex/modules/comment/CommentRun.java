package com.jaltabex.modules.comment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.comment.ui.CommentDialog;
import com.jaltabex.modules.comment.ui.CommentListAdapter;
import com.jaltabex.modules.comment.ui.CommentInputDialog;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.videosdkdemo.AppHost;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test-side helper of the comment tests: the feed's comment dialog and its rows. */
final class CommentRun {
    final AccountHost app;
    Activity root;
    SmallVideoItem.ResultBean video;
    VideoTabItemView item;
    CommentDialog dialog;

    CommentRun() {
        app = new AccountHost();
    }

    /** Starts signed in as the user and opens the comment dialog of the feed's first video. */
    CommentRun open(JsonObject user) {
        root = app.startAs(user);
        VideoTabView tab = FeedHost.currentTab(root);
        item = FeedHost.currentItem(tab);
        video = tab.getVerticalAdapter().getCurrentBean();
        app.click(item.findViewById(R.id.feed_comment_view), 2000);
        dialog = (CommentDialog) AppHost.dialog();
        assertNotNull("no comment dialog", dialog);
        return this;
    }

    String text() {
        return AppHost.visibleText(dialog.getWindow().getDecorView());
    }

    /** A comment (or reply, with replyTo) of the user on the video, written some time ago. */
    static JsonObject seed(String videoId, JsonObject user, String text, String replyTo, long ago) {
        BackendStore store = Backend.store();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", (replyTo.isEmpty() ? "ct" : "rt") + store.newId());
        comment.addProperty("videoId", videoId);
        comment.addProperty("mediaId", BackendStore.str(user, "mediaId"));
        comment.addProperty("uid", BackendStore.str(user, "uid"));
        comment.addProperty("text", text);
        comment.addProperty("time", System.currentTimeMillis() - ago);
        comment.addProperty("replyTo", replyTo);
        comment.addProperty("quote", "");
        comment.addProperty("top", false);
        store.insert("comments", comment);
        return comment;
    }

    static JsonObject user(String uid) {
        return Backend.store().find("users", "uid", uid);
    }

    /** The shown text view whose text starts with this text (a pinned comment ends with a badge). */
    static TextView textStarting(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textStarting(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the comment and reply rows the list holds, in order. */
    List<String> rows() {
        List<String> texts = new ArrayList<>();
        RecyclerView list = dialog.findViewById(R.id.commentList);
        for (CommentViewModel model : ((CommentListAdapter) list.getAdapter()).getModels()) {
            if (model.type == 0 || model.type == 1) {
                texts.add(model.getCRContent());
            }
        }
        return texts;
    }

    /** Brings the list row at the adapter position on screen and returns it. */
    View rowAt(int position) {
        RecyclerView list = dialog.findViewById(R.id.commentList);
        list.scrollToPosition(position);
        app.host.settle(300);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The adapter position of the first row of that model type (2: more replies). */
    int positionOf(int type) {
        RecyclerView list = dialog.findViewById(R.id.commentList);
        List<CommentViewModel> models = ((CommentListAdapter) list.getAdapter()).getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    /** The list row that shows this text. */
    View row(String text) {
        View view = textStarting(dialog.getWindow().getDecorView(), text);
        assertNotNull("no row \"" + text + "\" in\n" + text(), view);
        View list = dialog.findViewById(R.id.commentList);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types the text into the input dialog that opened and sends it. */
    void send(String text) {
        Dialog input = AppHost.dialog();
        assertTrue("no input dialog: " + input, input instanceof CommentInputDialog);
        ((EditText) input.findViewById(R.id.edit_message_area)).setText(text);
        app.click(input.findViewById(R.id.vs_comment_send), 2000);
    }

    /** Posts a comment through the dialog's input line. */
    void post(String text) {
        app.click(dialog.findViewById(R.id.edit_message_area), 500);
        send(text);
    }

    /** Long-presses the row and picks the menu item. */
    void menu(String rowText, String itemText) {
        app.host.settle(350);
        row(rowText).findViewById(R.id.videosdk_comment_item_layout).performLongClick();
        app.host.settle(300);
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(R.id.menuList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View entry = list.getAdapter().getView(i, null, list);
            if (textStarting(entry, itemText) != null || (entry instanceof TextView && itemText.contentEquals(((TextView) entry).getText()))) {
                list.performItemClick(entry, i, i);
                app.host.settle(2000);
                return;
            }
        }
        throw new AssertionError("no menu item " + itemText);
    }
}
