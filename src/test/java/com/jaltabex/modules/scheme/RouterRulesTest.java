/*
 * Calls SchemeRouter.jump directly on beans built from forward codes or links. Each test checks
 * the activity intent the router asks for, or null when it asks for none. start boots the app with
 * consent stored and drains the launch's own starts. jump then routes one bean and returns the
 * next started intent. The tests cover the message codes, a detail link, an outside web link, an
 * unknown link type and a promoted app.
 */
package com.jaltabex.modules.scheme;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.jaltabex.modules.mainUI.VideoSingleActivity;
import com.jaltabex.modules.mine.MediaMessagesActivity;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.web.BrowserActivity;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The router's dispatch: forward codes, link types, web links and promoted apps. */
@RunWith(RobolectricTestRunner.class)
public class RouterRulesTest {

    private AppHost host;

    private void start() {
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        host = new AppHost();
        AppHost.app().onCreate();
        host.settle(500);
        // Without this drain, the first jump would read a start left over from the app's launch
        // instead of the router's own.
        drain();
    }

    private static void drain() {
        // Pops queued intents until the queue is empty; the loop has nothing else to do.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // starts of the app's launch are not this test's
        }
    }

    /** What the router asks for on this bean (the links' own fields read as a page does). */
    private Intent jump(RouterBean bean) {
        // The bean's fields are read from its link before routing; beans built from a bare code
        // carry an empty link.
        bean.valueByScheme();
        SchemeRouter.jump(AppHost.app(), bean, null);
        host.settle(300);
        // Null when the router started nothing, which the unknown-type and download cases rely on.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void messageCodesOpenTheirTab() {
        start();
        List<Integer> tabs = new ArrayList<>();
        for (int code : new int[]{12, 13, 14, 15}) {
            Intent page = jump(new RouterBean(code, ""));
            assertEquals(MediaMessagesActivity.class.getName(), page.getComponent().getClassName());
            // The -1 default would show up in the list if the extra were missing; code 12 must
            // give tab 2 and code 13 tab 0.
            tabs.add(page.getIntExtra("msg_type", -1));
        }
        // like, comment, fans, notice
        assertEquals(Arrays.asList(2, 0, 1, 3), tabs);
    }

    @Test
    public void detailLinkWithoutTheListOpensTheSingleVideo() {
        start();
        // With appendList=false the detail link must open VideoSingleActivity.
        Intent page = jump(new RouterBean("wkvideofeed://sdk/app?type=detail&contentId=v3001&appendList=false&source=push"));
        assertEquals(VideoSingleActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void linkOutsideTheAppOpensTheBrowser() {
        start();
        // Its query holds type=topic, yet a link outside the app's scheme must go to the browser
        // with the whole URL as data.
        Intent page = jump(new RouterBean("https://localhost/event.html?type=topic"));
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://localhost/event.html?type=topic", page.getDataString());
    }

    @Test
    public void unknownLinkTypeOpensNothing() {
        start();
        assertNull(jump(new RouterBean("wkvideofeed://sdk/app?type=settings")));
    }

    @Test
    public void promotedAppIsOpenedOnlyWhenInstalledAndAskedToActivate() {
        start();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tides";
        // Registering the package with the shadow package manager makes the app count as
        // installed.
        shadowOf(AppHost.app().getPackageManager()).installPackage(installed);
        OperateData.OperateItem item = OperateData.OperateItem.newBuilder()
                .setLink("tides://open")
                .setApkInfo(OperateData.ApkInfo.newBuilder().setPkgName("com.example.tides").setAppName("Tides"))
                .build();

        RouterBean download = new RouterBean(8, "");
        download.setOperate(item);
        // On an installed app, code 8 asks for no screen, while code 9 below opens the item's own
        // link.
        assertNull(jump(download));

        RouterBean activate = new RouterBean(9, "");
        activate.setOperate(item);
        Intent opened = jump(activate);
        assertEquals("tides://open", opened.getDataString());
    }
}
