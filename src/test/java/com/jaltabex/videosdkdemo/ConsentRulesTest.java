/*
 * Covers the branches of the start gate. The cases are the protocol dialog, its tips dialog after
 * a refusal, the back key, a start with consent already stored, and links handled by the scheme
 * activity. Helpers shared from StartJobsTest read the stored consent and the next queued
 * activity. Whether AdSdk's context is the Application shows whether the SDKs were set up.
 */
package com.jaltabex.videosdkdemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.jaltabex.modules.topic.TopicDetailActivity;
import com.jaltabex.videosdk.app.R;
import com.jaltabex.videosdkdemo.dialog.UserProtocolDialog;
import com.jaltabex.videosdkdemo.dialog.UserProtocolTipsDialog;
import com.zennora.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jaltabex.videosdkdemo.StartJobsTest.assertEntersFeed;
import static com.jaltabex.videosdkdemo.StartJobsTest.consentStored;
import static com.jaltabex.videosdkdemo.StartJobsTest.laterStart;
import static com.jaltabex.videosdkdemo.StartJobsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The consent gate's branches and the deep-link trampoline's. */
@RunWith(RobolectricTestRunner.class)
public class ConsentRulesTest {

    private AppHost host;

    /** A first start: Splash with the protocol dialog. */
    private Activity firstStart() {
        // launch(null) starts the manifest's launcher activity; with no consent stored, the tests
        // then read the protocol dialog from AppHost.dialog.
        host = new AppHost();
        return host.launch(null);
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void disagreeTwiceFinishesWithoutConsentOrSdks() {
        Activity splash = firstStart();
        // The first disagree makes UserProtocolTipsDialog the showing dialog.
        tap(AppHost.dialog(), R.id.user_protocol_disagree_tv);
        Dialog tips = AppHost.dialog();
        assertTrue(tips instanceof UserProtocolTipsDialog);

        tap(tips, R.id.user_protocol_disagree_tv);
        // After the second refusal the splash must be finishing, with no consent stored, no
        // activity queued and AdSdk without the app context.
        host.settle(2500);

        assertTrue(splash.isFinishing());
        assertFalse(consentStored());
        assertNull(nextStarted());
        assertNotSame(AppHost.app(), AdSdk.getInstance().getContext());
    }

    @Test
    public void agreeOnTipsStoresConsentAndEntersFeed() {
        firstStart();
        tap(AppHost.dialog(), R.id.user_protocol_disagree_tv);
        // The agree tap goes to the tips dialog, which is the showing one after the disagree tap.
        tap(AppHost.dialog(), R.id.user_protocol_agree_tv);
        host.settle(3000);

        assertTrue(consentStored());
        assertSame(AppHost.app(), AdSdk.getInstance().getContext());
        assertEntersFeed(nextStarted());
    }

    @Test
    public void doubleTapOnDisagreeShowsOneTipsDialog() {
        firstStart();
        Dialog protocol = AppHost.dialog();
        tap(protocol, R.id.user_protocol_disagree_tv);
        // Both taps hit the same protocol dialog; counting every shown dialog, not only the
        // latest, proves the second tap adds no second tips dialog.
        tap(protocol, R.id.user_protocol_disagree_tv);

        int tips = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            tips += shown instanceof UserProtocolTipsDialog ? 1 : 0;
        }
        assertEquals(1, tips);
    }

    @Test
    public void backKeyKeepsProtocolDialogOpen() {
        firstStart();
        Dialog protocol = AppHost.dialog();
        // A full back press, down then up, is sent; the dialog must stay shown and no consent is
        // stored.
        protocol.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        protocol.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(protocol.isShowing());
        assertFalse(consentStored());
    }

    @Test
    public void laterStartInitsSdksInApplicationAndSkipsDialogs() {
        host = new AppHost();
        // the first start's VideoApp.onCreate found no consent and set nothing up
        assertNotSame(AppHost.app(), AdSdk.getInstance().getContext());
        // AdSdk's context is checked before and after laterStart to show that the call sets it to
        // the app.
        laterStart();
        assertSame(AppHost.app(), AdSdk.getInstance().getContext());

        host.launch(null);
        assertNull(AppHost.dialog());
        host.settle(3000);
        assertEntersFeed(nextStarted());
    }

    @Test
    public void linkWithoutTypeIsDropped() {
        host = new AppHost();
        // A link with no type finishes the scheme activity and queues nothing.
        Activity scheme = host.launch("wkvideofeed://sdk/app?topicName=Noodles");

        assertTrue(scheme.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void linkAfterConsentGoesStraightToTarget() {
        host = new AppHost();
        laterStart();
        // With consent stored, type=topic goes to TopicDetailActivity, and the topicName value
        // appears in that intent's extras.
        Activity scheme = host.launch("wkvideofeed://sdk/app?type=topic&topicName=Trails");

        assertTrue(scheme.isFinishing());
        Intent target = nextStarted();
        assertEquals(TopicDetailActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getExtras().toString().contains("Trails"));
    }
}
