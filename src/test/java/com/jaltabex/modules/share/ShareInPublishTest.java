/*
 * Runs a shared-in clip through the app's screens under Robolectric, from the sign-up screen
 * through the gallery preview to the publisher. The test records the protocol choice, creates the
 * app, signs in and settles, then writes an MP4 into the camera folder. It starts the sign-up
 * screen with that file as intent data and "friend" as source. It passes each screen by tapping
 * its button and following to the next activity, then checks that the publisher's intent still
 * names the "friend" origin and a draft for the same file. The @After logout stops the signed-in
 * account from carrying into later tests.
 */
package com.jaltabex.modules.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.SmallVideoSignUpActivity;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.modules.mine.PublishVideoActivity;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.solmetro.gallery.Mp4Files;
import com.solmetro.gallery.editor.module.PreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a video handed to the app ("friend" source) goes through the editor to the publisher. */
@RunWith(RobolectricTestRunner.class)
public class ShareInPublishTest {

    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    @Test
    public void pickedVideoReachesThePublisherAsAFriendShare() throws Exception {
        // The protocol choice is written before onCreate, as in the later-start helpers of the
        // other share tests, so the app comes up as on a later launch.
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        AppHost host = new AppHost();
        AppHost.app().onCreate();
        FeedHost.signIn("u1001");
        // The account refresh runs with a null callback, and the 1000 ms settle lets the sign-in
        // work finish before any screen starts.
        AccountManager.getInstance().getUserInfo().refreshAccount(null);
        host.settle(1000);
        // Storage permissions are granted before the clip is written, because the clip lies on
        // external storage and the screens read it from there.
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The clip goes to DCIM/Camera on Robolectric's external storage, and its file URI becomes
        // the data of the intent that the sign-up screen receives.
        File clip = Mp4Files.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/shared.mp4"),
                8_000, 720, 1280, 0, true, 200_000);
        Intent handed = new Intent(AppHost.app(), SmallVideoSignUpActivity.class)
                .setData(Uri.fromFile(clip)).putExtra("source", "friend").putExtra("duration", 8);
        Activity signUp = host.start(handed);

        signUp.findViewById(R.id.sign_up_done_text).performClick();
        // follow(500) settles and returns the activity that opened next, so each tap is checked
        // against the screen it led to.
        Activity preview = host.follow(500);
        // The actual class name is the failure message, so a wrong hop reports which screen opened
        // instead.
        assertTrue(preview.getClass().getName(), preview instanceof PreviewActivity);
        preview.findViewById(com.solmetro.gallery.R.id.btn_next).performClick();
        Activity publish = host.follow(500);

        assertTrue(publish.getClass().getName(), publish instanceof PublishVideoActivity);
        // The "source" extra put on the incoming intent must come through both hops as the
        // publisher's "from" extra.
        assertEquals("friend", publish.getIntent().getStringExtra("from"));
        VideoDraft draft = (VideoDraft) publish.getIntent().getSerializableExtra("draft");
        // The draft is compared by absolute path, so the chain must hand on the original file's
        // location and not another path.
        assertEquals(clip.getAbsolutePath(), draft.getPath());
    }
}
