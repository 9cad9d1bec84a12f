/*
 * Covers the account flows' refusals and edge cases with the same AccountHost setup as the jobs
 * test: taken names, an unsaved description, a create that is refused for an account that already
 * exists, privacy switches read back, and a pin call made with an expired session. Each test
 * asserts both what the page shows (toasts, visibility, value texts) and what the backend store
 * holds, and request counts show which calls were left out. AccountManager is a singleton shared
 * across tests, so signOut logs out after each test.
 */
package com.jaltabex.modules.account;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account part's rules: sign-up and profile name checks, create errors, privacy switches, pin errors. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Runs after every test, so a session never carries over to the next one.
     */
    @After
    public void signOut() {
        AccountManager.getInstance().logout();
    }

    /** Opens the sign-up page of a user without a creator account. */
    static Activity signUpPage(AccountHost app, JsonObject user) {
        Activity mine = app.openMine(app.startAs(user));
        return app.open(mine, R.id.btn_create_media, 1000);
    }

    @Test
    public void signUpNicknameTakenStaysInEditor() {
        AccountHost app = new AccountHost();
        Activity signUp = signUpPage(app, AccountHost.newUser("Abe", false));
        app.click(signUp, R.id.nickname_area, 300);
        ((TextView) signUp.findViewById(R.id.nick_name_input_edit_view)).setText("Mia's kitchen");
        // "Mia's kitchen" is already the seeded media name, so the name check refuses it.
        app.click(signUp, R.id.action_button, 1500);

        // A refused name shows the non-unique toast, keeps the editor open and leaves the saved
        // value empty.
        assertEquals(AppHost.app().getString(R.string.videosdk_non_unique_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.nick_name_input_container_view).getVisibility());
        assertEquals("", ((TextView) signUp.findViewById(R.id.nick_name_value_text_view)).getText().toString());
    }

    @Test
    public void signUpWithUnsavedDescriptionAsksForOne() throws IOException {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Cal", false);
        Activity signUp = signUpPage(app, user);
        AccountJobsTest.pickImage(app, signUp, R.id.portrait, AccountJobsTest.png("avatar-cal.png"));
        app.click(signUp, R.id.nickname_area, 300);
        ((TextView) signUp.findViewById(R.id.nick_name_input_edit_view)).setText("Cal " + BackendStore.str(user, "uid").substring(6));
        app.click(signUp, R.id.action_button, 1500);
        app.click(signUp, R.id.description_area, 300);
        ((TextView) signUp.findViewById(R.id.description_input_edit_view)).setText("Grills");
        // Leaving with back drops the typed description, so the page never holds a saved one.
        signUp.onBackPressed(); // leaves the editor without saving
        app.click(signUp, R.id.gender_area, 300);
        AccountJobsTest.chooseMenu(app, AppHost.app().getString(R.string.small_video_female));
        ((CheckBox) signUp.findViewById(R.id.serviceCheckBox)).setChecked(true);
        app.click(signUp, R.id.sign_up_btn, 2000);

        // Sign-up stops with the description prompt, and no media row is written for the user.
        assertEquals(AppHost.app().getString(R.string.change_description_prompt), ShadowToast.getTextOfLatestToast());
        assertNull(Backend.store().find("media", "uid", BackendStore.str(user, "uid")));
    }

    @Test
    public void createRefusedButAccountExistsShowsDone() throws IOException {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Bea", false);
        Activity signUp = signUpPage(app, user);
        AccountJobsTest.pickImage(app, signUp, R.id.portrait, AccountJobsTest.png("avatar-bea.png"));
        String name = "Bea " + BackendStore.str(user, "uid").substring(6);
        app.click(signUp, R.id.nickname_area, 300);
        ((TextView) signUp.findViewById(R.id.nick_name_input_edit_view)).setText(name);
        app.click(signUp, R.id.action_button, 1500);
        app.click(signUp, R.id.description_area, 300);
        ((TextView) signUp.findViewById(R.id.description_input_edit_view)).setText("Bakes");
        app.click(signUp, R.id.action_button, 300);
        app.click(signUp, R.id.gender_area, 300);
        AccountJobsTest.chooseMenu(app, AppHost.app().getString(R.string.small_video_female));
        ((CheckBox) signUp.findViewById(R.id.serviceCheckBox)).setChecked(true);
        // meanwhile the account was made on another phone
        JsonObject media = new JsonObject();
        media.addProperty("mediaId", "mo" + Backend.store().newId());
        media.addProperty("uid", BackendStore.str(user, "uid"));
        media.addProperty("name", "Bea elsewhere");
        media.addProperty("stateOk", true);
        Backend.store().insert("media", media);
        // Points the user at the new account, so a later user-info pull returns it.
        user.addProperty("mediaId", BackendStore.str(media, "mediaId"));
        int pulls = Backend.requestCount(66642106);

        app.click(signUp, R.id.sign_up_btn, 2000);

        // A refused create makes the app pull user info again and then show the done view for the
        // account it found.
        assertTrue(Backend.requestCount(66642106) > pulls);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.sign_up_container_done_view).getVisibility());
        // The shown account is the one made elsewhere, and the store still holds exactly one media
        // row for the uid, so no second account was made.
        assertEquals("Bea elsewhere", AccountManager.getInstance().getUserInfo().getMediaAccount().getName());
        assertEquals(1, Backend.store().where("media", "uid", BackendStore.str(user, "uid")).size());
    }

    @Test
    public void profileNicknameTakenKeepsOldName() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Cal", true);
        JsonObject media = Backend.store().find("media", "mediaId", BackendStore.str(user, "mediaId"));
        String old = BackendStore.str(media, "name");
        Activity root = app.startAs(user);
        // Opens the profile editor directly for the current media account instead of going through
        // the Me page.
        SmallVideoSettingsActivity.start(root, AccountManager.getInstance().getUserInfo().getMediaAccount(), 0, 0);
        Activity edit = app.host.follow(1000);
        // If this count is unchanged after the save, no profile update was sent.
        int updates = Backend.requestCount(66642104);

        app.click(edit, R.id.nickname_area, 300);
        ((TextView) edit.findViewById(R.id.nick_name_input_edit_view)).setText("Leo outdoors");
        // "Leo outdoors" is refused as a taken name, so the stored name, the update count and the
        // shown value all stay as they were.
        app.click(edit, R.id.action_button, 1500);

        assertEquals(old, BackendStore.str(media, "name"));
        assertEquals(updates, Backend.requestCount(66642104));
        assertEquals(old, ((TextView) edit.findViewById(R.id.nick_name_value_text_view)).getText().toString());
    }

    @Test
    public void privacySwitchesComeBackAsSet() {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Dov", true);
        app.startAs(user);
        // Starts the privacy settings page by its config name; follow starts it and returns it.
        com.jaltabex.modules.mine.FragmentActivity.start(AppHost.app(), com.jaltabex.environment.VideoConfig.userSettingName);
        Activity privacy = app.host.follow(1500);
        // One tap on the follow row turns that switch off, and the user row's state becomes 2.
        app.click(privacy, R.id.userSettingFollowLayout, 1500);
        assertEquals(2, BackendStore.num(user, "state"));
        // Finishing it means that the second start builds a fresh page, which must read the
        // switches back instead of reusing the old views.
        privacy.finish();

        com.jaltabex.modules.mine.FragmentActivity.start(AppHost.app(), com.jaltabex.environment.VideoConfig.userSettingName);
        Activity again = app.host.follow(1500);

        // Like stays on, follow stays off, and AccountManager holds the same state 2 as the
        // backend.
        assertTrue(((CheckBox) again.findViewById(R.id.userSettingLikeCheckbox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.userSettingFollowCheckbox)).isChecked());
        assertEquals(2, AccountManager.getInstance().getState());
    }

    @Test
    public void pinErrorReachesTheCaller() {
        AccountHost app = new AccountHost();
        // u1001 is seeded with a media account, so the signed-in user can pin.
        JsonObject user = Backend.store().find("users", "uid", "u1001");
        app.startAs(user);
        assertNotNull(AccountManager.getInstance().getUserInfo().getMediaAccount());
        // the session ended on the server meanwhile
        AccountManager.getInstance().setToken("token-gone");
        // A one-element array, because the anonymous callback cannot assign a local variable.
        final UnitedException[] error = new UnitedException[1];
        AccountRequests.setFollowState("v3004", true, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
            }

            @Override
            public void onError(UnitedException e) {
                error[0] = e;
            }
        });
        // The request and its error callback run during the settle; error[0] is read only after
        // it.
        app.host.settle(2000);

        // The error reached the caller, and the video's top flag in the store is still false.
        assertNotNull(error[0]);
        assertFalse(BackendStore.bool(Backend.store().find("videos", "id", "v3004"), "top"));
    }
}
