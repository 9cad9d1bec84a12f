package com.jaltabex.modules.mine;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.AccountHost;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountExploreTest {
    @After
    public void signOut() {
        AccountManager.getInstance().logout();
        AccountHost.restoreExperiments();
    }

    AccountHost app;
    Activity mine;

    void tap(String label, int id) {
        try {
            View v = mine.findViewById(id);
            if (v == null) { System.out.println("== " + label + ": no view"); return; }
            v.performClick();
            Activity top = app.host.follow(1500);
            System.out.println("== " + label + " -> " + top.getClass().getName() + "\n" + AccountHost.text(top));
            if (top != mine) top.finish();
            app.host.settle(300);
        } catch (Throwable t) {
            System.out.println("== " + label + " FAILED " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void mine2() {
        app = new AccountHost();
        JsonObject user = stub.server.Backend.store().find("users", "uid", "u1001");
        mine = app.openMine(app.startAs(user));
        tap("settings", R.id.toolbar_settings);
        tap("comments", R.id.item_comment);
        tap("fans", R.id.item_fans);
        tap("likes", R.id.item_like);
        tap("notice", R.id.item_notice);
        tap("account", R.id.layout_media_account);
    }

    @Test
    public void mine1() {
        AccountHost.experiment("LX-27844", "A");
        app = new AccountHost();
        JsonObject user = stub.server.Backend.store().find("users", "uid", "u1001");
        mine = app.openMine(app.startAs(user));
        System.out.println("MINE1\n" + AccountHost.text(mine));
        tap("settings", R.id.settingsText);
        tap("follow", R.id.followSettings);
        tap("footprint", R.id.interactiveSetting);
        tap("inmessage", R.id.inMessageSetting);
        tap("haomsg", R.id.videoHaoMsgLayout);
        tap("hao", R.id.videoHaoLayout);
    }

    @Test
    public void mineNoMedia() {
        app = new AccountHost();
        JsonObject user = stub.server.Backend.store().find("users", "uid", "u1003");
        mine = app.openMine(app.startAs(user));
        System.out.println("MINE-NOMEDIA\n" + AccountHost.text(mine));
        tap("create", R.id.btn_create_media);
    }
}
