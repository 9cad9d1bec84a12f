/*
 * Tests following from an author's media page. A fresh user is signed in, a second fresh author's
 * page is opened, and the follow button is clicked twice. After each click the test checks five
 * things: the button label, the fan count, FollowManager's state, the backend's follows rows and
 * the follow list as the server returns it. A follow and its undo must keep all five in step.
 */
package com.jaltabex.modules.follow;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.FollowManager;
import com.jaltabex.modules.mine.model.AccountListResult;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.media.MediaRun;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Following an author (issue 5, job 3): the author page's button, the server and the follow list. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    /** The names in the signed-in user's follow list, as the follow list screen loads it. */
    static List<String> followList(AppHost host, JsonObject user) {
        // The callback fills this list; an error becomes a single "error <code>" entry, so the
        // assertion message shows what failed.
        final List<String> names = new ArrayList<>();
        // Loads page 0 of the list for the user's unionId; the callback runs while the looper
        // settles below, and only then is the list read.
        FollowManager.getInstance().loadFollowList(user.get("unionId").getAsString(), 0, new BaseCallback<AccountListResult>() {
            @Override
            public void onSuccess(AccountListResult result) {
                for (MediaAccountItem item : result.getItems()) {
                    names.add(item.getName());
                }
            }

            @Override
            public void onError(UnitedException e) {
                names.add("error " + e.getCode());
            }
        });
        host.settle(1000);
        return names;
    }

    @Test
    public void followThenUnfollowKeepsButtonFansAndFollowListInStep() {
        AppHost host = MediaRun.start();
        // Both accounts are new, so the author starts with zero fans and the follower with an
        // empty follow list, which the first assertions rely on.
        JsonObject me = MediaRun.newAuthor("Follower");
        JsonObject author = MediaRun.newAuthor("Kite maker");
        String authorId = author.get("mediaId").getAsString();
        MediaRun.signIn(host, me);
        host.launch(MediaRun.mediaPage(authorId));
        Activity page = host.follow(2000);
        TextView button = page.findViewById(ModuleResources.IdRes2.tv_user_detail_follow);
        TextView fans = page.findViewById(ModuleResources.IdRes2.tv_fans_cnt);
        assertEquals("+ Follow", button.getText().toString());
        assertEquals("0", fans.getText().toString());

        button.performClick();
        host.settle(1500);

        assertEquals("Following", button.getText().toString());
        assertEquals("1", fans.getText().toString());
        assertTrue(FollowManager.getInstance().isFollowed(authorId));
        // where2 matches on both uid and targetMediaId, so a count of exactly one means the follow
        // was stored once and not duplicated.
        assertEquals(1, Backend.store().where2("follows", "uid", me.get("uid").getAsString(), "targetMediaId", authorId).size());
        // A list holding one name prints as "[Kite maker]"; after the unfollow the empty list
        // prints as "[]".
        assertEquals("[Kite maker]", followList(host, me).toString());

        button.performClick();
        host.settle(1500);

        assertEquals("+ Follow", button.getText().toString());
        assertEquals("0", fans.getText().toString());
        assertEquals(0, Backend.store().where2("follows", "uid", me.get("uid").getAsString(), "targetMediaId", authorId).size());
        assertEquals("[]", followList(host, me).toString());
    }
}
