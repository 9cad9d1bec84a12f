package com.jaltabex.message;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.struct.MsgCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** MessageCountManager: the unread counts that the main screen's dot and the "mine" badges show. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    /** Keeps the last count event of a type. */
    public static final class Events {
        final int type;
        MessageCountManager.MsgCntChangedEvent last;

        Events(int type) {
            this.type = type;
        }

        @Subscribe
        public void onCount(MessageCountManager.MsgCntChangedEvent event) {
            if (event.getType() == type) {
                last = event;
            }
        }
    }

    static void comment(JsonObject video, String uid, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "ct" + Backend.store().newId());
        comment.addProperty("videoId", BackendStore.str(video, "id"));
        comment.addProperty("mediaId", "");
        comment.addProperty("uid", uid);
        comment.addProperty("text", text);
        comment.addProperty("time", System.currentTimeMillis());
        comment.addProperty("replyTo", "");
        comment.addProperty("quote", "");
        comment.addProperty("top", false);
        Backend.store().insert("comments", comment);
    }

    @Test
    public void newCommentIsCountedPerKindAndShowsTheDot() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Eli", true);
        JsonObject video = FeedHost.addVideo(BackendStore.str(user, "mediaId"), "Eli bakes", System.currentTimeMillis() - 60000);
        Activity root = app.startAs(user);
        View dot = root.findViewById(com.jaltabex.videosdk.app.R.id.redDotView);
        assertEquals(0, MessageCountManager.getInstance().getUserUnreadCount(false));
        assertEquals(View.GONE, dot.getVisibility());
        Events events = new Events(3);
        EventBus.getDefault().register(events);

        comment(video, "u1002", "Recipe please");
        comment(video, "u1003", "Looks great");
        MessageCountManager.getInstance().refreshMsgCount(3);
        app.host.settle(1000);
        EventBus.getDefault().unregister(events);

        assertEquals(2, MessageCountManager.getInstance().getUserUnreadCount(false));
        assertNotNull(events.last);
        MsgCount tabs = events.last.getTabCount();
        assertEquals(2, tabs.getCmtCount());
        assertEquals(0, tabs.getApprovalCount());
        assertEquals(0, tabs.getFansCount());
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void logoutDropsTheCounts() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Fay", true);
        JsonObject video = FeedHost.addVideo(BackendStore.str(user, "mediaId"), "Fay paints", System.currentTimeMillis() - 60000);
        comment(video, "u1002", "Lovely colours");
        Activity root = app.startAs(user);
        View dot = root.findViewById(com.jaltabex.videosdk.app.R.id.redDotView);
        assertEquals(1, MessageCountManager.getInstance().getUserUnreadCount(false));
        assertEquals(View.VISIBLE, dot.getVisibility());

        VideoSdk.logout();
        app.host.settle(1000);

        assertEquals(0, MessageCountManager.getInstance().getUserUnreadCount(false));
        assertEquals(0, MessageCountManager.getInstance().getMediaUnreadCount(false));
        assertEquals(View.GONE, dot.getVisibility());
    }
}
