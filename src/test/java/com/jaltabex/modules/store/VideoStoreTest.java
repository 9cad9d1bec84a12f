package com.jaltabex.modules.store;

import android.app.Activity;
import android.content.Intent;

import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 8: a user's store (root_page_type 1): the videos the user liked, and of those he follows. */
@RunWith(RobolectricTestRunner.class)
public class VideoStoreTest {

    @Test
    public void storeShowsTheUsersLikesAndFollows() {
        FeedHost feed = new FeedHost();
        Intent intent = new Intent(AppHost.app(), VideoStoreActivity.class)
                .putExtra("uhid", "un1001").putExtra("tab", 1).putExtra("user_name", "Mia");
        feed.host.start(intent);
        Activity top = feed.host.follow(3000);
        VideoTabView likes = FeedHost.currentTab(top);
        // Mia (u1001) liked v3003; after her likes the tab goes on with recommendations, which a
        // busy machine may load after the start.
        for (long end = System.currentTimeMillis() + 30000;
                idsOfChannel(likes, "57020").isEmpty() && System.currentTimeMillis() < end; ) {
            feed.host.settle(500);
        }
        assertEquals(Collections.singletonList("v3003"), idsOfChannel(likes, "57017"));
        assertEquals(FeedHost.publishedIds(), idsOfChannel(likes, "57020"));

        feed.tap(top.getWindow().getDecorView(), "Their follows");
        VideoTabView follows = FeedHost.currentTab(top);
        // She follows Leo (m2002): his video v3002.
        assertEquals(Collections.singletonList("v3002"), idsOfChannel(follows, "57018"));
    }

    private static List<String> idsOfChannel(VideoTabView tab, String channelId) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < tab.getVerticalAdapter().getItemCount(); i++) {
            SmallVideoItem.ResultBean bean = tab.getVerticalAdapter().getBeanAt(i);
            if (bean != null && channelId.equals(bean.getChannelId())) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }
}
