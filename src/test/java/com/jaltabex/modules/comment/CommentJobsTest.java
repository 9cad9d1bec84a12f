package com.jaltabex.modules.comment;

import android.app.Activity;
import android.app.Dialog;

import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    @Test
    public void explore() {
        FeedHost feed = new FeedHost();
        FeedHost.signIn("u1003");
        Activity top = feed.start();
        VideoTabView tab = FeedHost.currentTab(top);
        VideoTabItemView item = FeedHost.currentItem(tab);
        item.findViewById(R.id.feed_comment_view).performClick();
        feed.host.settle(2000);
        Dialog d = AppHost.dialog();
        System.out.println("DIALOG " + d + " video=" + tab.getVerticalAdapter().getCurrentBean().getId() + " cnt=" + tab.getVerticalAdapter().getCurrentBean().getCommentCount() + " req=" + stub.server.Backend.requestCount(66641105));
        if (d != null) System.out.println(AppHost.visibleText(d.getWindow().getDecorView()));
        d.findViewById(R.id.edit_message_area).performClick();
        feed.host.settle(500);
        Dialog in = AppHost.dialog();
        System.out.println("INPUT " + in);
        ((android.widget.EditText) in.findViewById(R.id.edit_message_area)).setText("Looks tasty");
        in.findViewById(R.id.vs_comment_send).performClick();
        feed.host.settle(2000);
        System.out.println("AFTER " + AppHost.dialog() + " req=" + stub.server.Backend.requestCount(66641101));
        System.out.println(AppHost.visibleText(d.getWindow().getDecorView()));
        System.out.println(stub.server.Backend.store().where("comments", "videoId", "v3004"));
    }
}
