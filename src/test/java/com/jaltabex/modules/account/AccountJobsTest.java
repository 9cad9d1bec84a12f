/*
 * Drives the account screens from end to end under Robolectric. Each test builds an AccountHost,
 * starts the app with or without a stored session, and taps through the real activities. It then
 * checks both the backend store's rows and AccountManager's in-memory user. The helpers png,
 * pickImage and chooseMenu supply a picked image through the picker's result dispatch and choose
 * entries in a menu dialog, so each flow stays inside the app's own screens. AccountManager is a
 * singleton that outlives a test, so signOut must run after each one.
 */
package com.jaltabex.modules.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.R;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.debug.DebugChannelPrefs;
import com.jaltabex.modules.mainUI.FeedHost;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.ui.AccountLoginActivity;
import com.solmetro.gallery.mediapicker.MediaPickerActivity;
import com.solmetro.gallery.mediapicker.picker.ImagePicker;
import com.solmetro.gallery.mediapicker.scan.ImageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import stub.auth.AuthStub;
import stub.server.Backend;
import stub.server.BackendStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account part's jobs 1-3 (issue 6): log in and out, create a creator account, edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs after every test, passed or failed, so the next test does not start with this test's
     * session or channel.
     */
    @After
    public void signOut() {
        // Logging out empties the token and union id and drops the media account, as the end of
        // hostLoginThenSettingsLogout asserts.
        AccountManager.getInstance().logout();
        // The channel saved by hostLoginThenSettingsLogout is kept in the app's preferences, so it
        // must be removed or later tests would run under that channel's login-first flow.
        DebugChannelPrefs.removeChannel(AppHost.app());
    }

    /** A 1x1 PNG in the app's files, as the gallery hands a picked image over. */
    static File png(String name) throws IOException {
        // Reusing a name overwrites the file from an earlier call instead of failing.
        File file = new File(AppHost.app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are written unchanged; the sign-up test only relies on the path ending in
            // .png.
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
        return file;
    }

    /** Taps the view that picks an image and picks it in the gallery's picker that opens. */
    static void pickImage(AccountHost app, Activity activity, int id, File image) {
        // Without these grants the tap would not lead to the picker, and the next started activity
        // checked below would be something else.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click(activity, id, 300);
        // Robolectric records activity starts instead of running them, so the picker itself never
        // opens; the intent only proves that the tap asked for it.
        android.content.Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(next.toString(), MediaPickerActivity.class.getName(), next.getComponent().getClassName());
        // Hands the file over as the picker would after a selection; the 1500 ms settle gives the
        // page time to take the image before the caller goes on.
        ImagePicker.INSTANCE.dispatchResult(new ImageInfo(image.getAbsolutePath()));
        app.host.settle(1500);
    }

    /** Taps the item with this text in the menu dialog on top. */
    static void chooseMenu(AccountHost app, String text) {
        // The dialog on top must hold a ListView with id menuList; otherwise list is null and the
        // loop fails at once.
        Dialog dialog = AppHost.dialog();
        ListView list = dialog.findViewById(R.id.menuList);
        // Each row is built fresh from the adapter rather than read from the list's children. The
        // first row whose trimmed visible text, toString or TextView text matches wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (text.equals(AppHost.visibleText(item).trim()) || item.toString().contains(text)
                    || (item instanceof TextView && text.contentEquals(((TextView) item).getText()))) {
                // The row's position is passed as its id as well; the menu's item listener
                // receives both.
                list.performItemClick(item, i, i);
                app.host.settle(1500);
                return;
            }
        }
        // No row matched, so the test fails and names the missing text.
        throw new AssertionError("no menu item " + text);
    }

    @Test
    public void hostLoginThenSettingsLogout() {
        // The channel must be saved before AccountHost starts the app, so that the start runs
        // under it.
        DebugChannelPrefs.saveChannel(AppHost.app(), "LXSPH01");
        AccountHost app = new AccountHost();
        Activity root = app.startAs(null);
        // Dismissed so the following taps reach the main screen and not the dialog.
        if (AppHost.dialog() != null) {
            AppHost.dialog().dismiss(); // this channel's upgrade offer
        }
        // u1001 is a user seeded in the backend store. Its phone is used to log in, and its token
        // is the session value expected afterwards.
        JsonObject mia = Backend.store().find("users", "uid", "u1001");
        // These counts are read just before the login. The later checks only ask that they grew,
        // so requests made during app start do not matter.
        int pulls = Backend.requestCount(66642106);
        int createPulls = Backend.requestCount(66642100);
        int privacyPulls = Backend.requestCount(66642200);

        // the special build asks the host to log in before "Me" opens
        Activity login = app.openMine(root);
        // openMine returns the activity on top, which in this channel is the login screen and not
        // the Me page.
        assertTrue(login instanceof AccountLoginActivity);
        String phone = BackendStore.str(mia, "phone");
        ((TextView) login.findViewById(com.jaltabex.videosdk.app.R.id.login_phone)).setText(phone);
        // The code is asked for first, and AuthStub.codeFor gives the code that the login accepts
        // for country code 86 and this phone.
        app.click(login, com.jaltabex.videosdk.app.R.id.login_get_code, 300);
        app.host.settle(1000);
        ((TextView) login.findViewById(com.jaltabex.videosdk.app.R.id.login_sms_code)).setText(AuthStub.codeFor("86", phone));
        app.click(login, com.jaltabex.videosdk.app.R.id.login_submit, 300);
        app.host.settle(2000);

        // The session now holds the seeded row's own token and union id, so it came from the
        // backend and not from a cached value.
        assertEquals(BackendStore.str(mia, "token"), AccountManager.getInstance().getToken());
        assertEquals("un1001", AccountManager.getInstance().getUnionId());
        // Logging in set off each of the three request types at least once.
        assertTrue(Backend.requestCount(66642106) > pulls);
        assertTrue(Backend.requestCount(66642100) > createPulls);
        assertTrue(Backend.requestCount(66642200) > privacyPulls);
        // The media account is filled from the seeded media row m2001 and allows creating.
        MediaAccountItem media = AccountManager.getInstance().getUserInfo().getMediaAccount();
        assertEquals("m2001", media.getAccountId());
        assertEquals("Mia's kitchen", media.getName());
        assertTrue(AccountManager.getInstance().getUserInfo().isEnableCreate());

        // Me -> Settings -> Log out -> confirm
        Activity mine = app.openMine(root);
        // The message argument prints the whole page text when the seeded media name is missing.
        assertTrue(AccountHost.text(mine), AccountHost.text(mine).contains("Mia's kitchen"));
        Activity settings = app.open(mine, R.id.toolbar_settings, 1000);
        app.click(settings, R.id.userLogoutLayout, 300);
        app.host.settle(300);
        // The confirm dialog's positive button does the logout; a settle follows so it can finish.
        AppHost.dialog().findViewById(R.id.positiveButton).performClick();
        app.host.settle(1000);

        // After logging out, settings finishes itself, and every session field asserted here is
        // empty or null.
        assertTrue(settings.isFinishing());
        assertEquals("", AccountManager.getInstance().getToken());
        assertEquals("", AccountManager.getInstance().getUnionId());
        assertNull(AccountManager.getInstance().getUserInfo().getMediaAccount());
        assertFalse(AccountManager.getInstance().getUserInfo().hasLogin());
    }

    @Test
    public void signUpCreatesCreatorAccount() throws IOException {
        AccountHost app = new AccountHost();
        // The user has no media account, so the Me page shows the create button used next.
        JsonObject user = AccountHost.newUser("Nia", false);
        Activity mine = app.openMine(app.startAs(user));
        Activity signUp = app.open(mine, R.id.btn_create_media, 1000);
        assertTrue(signUp instanceof SmallVideoSignUpActivity);

        pickImage(app, signUp, R.id.portrait, png("avatar-nia.png"));
        // The uid is "ut" plus the store's new id, so this takes the id from its fifth character
        // on; substring throws if the uid is shorter than six characters.
        String name = "Nia " + BackendStore.str(user, "uid").substring(6);
        // Tapping the area opens the inline editor, and action_button saves what was typed. The
        // 1500 ms settle covers the name check that follows.
        app.click(signUp, R.id.nickname_area, 300);
        ((TextView) signUp.findViewById(R.id.nick_name_input_edit_view)).setText(name);
        app.click(signUp, R.id.action_button, 300);
        app.host.settle(1500);
        app.click(signUp, R.id.description_area, 300);
        ((TextView) signUp.findViewById(R.id.description_input_edit_view)).setText("Weeknight dinners");
        app.click(signUp, R.id.action_button, 300);
        app.host.settle(300);
        app.click(signUp, R.id.gender_area, 300);
        app.host.settle(300);
        // Gender is only picked from the menu; the page offers no text field for it.
        chooseMenu(app, AppHost.app().getString(R.string.small_video_female));
        ((CheckBox) signUp.findViewById(R.id.serviceCheckBox)).setChecked(true);
        app.click(signUp, R.id.sign_up_btn, 300);
        app.host.settle(2000);

        // The new media row is found by the user's uid and must carry every field entered on the
        // page.
        JsonObject stored = Backend.store().find("media", "uid", BackendStore.str(user, "uid"));
        assertNotNull(stored);
        assertEquals(name, BackendStore.str(stored, "name"));
        assertEquals("Weeknight dinners", BackendStore.str(stored, "desc"));
        // A female choice is stored as "1"; the profile test shows that male is stored as "0".
        assertEquals("1", BackendStore.str(stored, "sex"));
        // The stored head ends with the picked file's .png extension.
        assertTrue(BackendStore.str(stored, "head").endsWith(".png"));
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.sign_up_container_done_view).getVisibility());
        // The in-memory user takes the new row's mediaId without any new sign-in.
        assertEquals(BackendStore.str(stored, "mediaId"), AccountManager.getInstance().getUserInfo().getMediaId());
        // The Me page opened before sign-up shows the new name without being reopened.
        assertTrue(AccountHost.text(mine).contains(name));
    }

    @Test
    public void editProfileChangesNameDescriptionGenderAvatar() throws IOException {
        AccountHost app = new AccountHost();
        JsonObject user = AccountHost.newUser("Ola", true);
        // The checks below read this same object after each save, so they see the store's current
        // values only if the store updates its rows in place.
        JsonObject media = Backend.store().find("media", "mediaId", BackendStore.str(user, "mediaId"));
        Activity mine = app.openMine(app.startAs(user));
        // On the Me page, the media account row opens the creator's own page.
        Activity page = app.open(mine, R.id.layout_media_account, 1500);
        FeedHost.text(AppHost.screen(page), "Edit profile");
        // Tapping the "Edit profile" text asks for the settings activity, and follow starts it and
        // returns it.
        app.feed.tap(AppHost.screen(page), "Edit profile");
        Activity edit = app.host.follow(1000);
        assertTrue(edit instanceof SmallVideoSettingsActivity);

        String name = "Ola " + BackendStore.str(user, "uid").substring(6);
        // Saving the name must send exactly one request of this type, no more and no fewer.
        int nameChecks = Backend.requestCount(66642101);
        app.click(edit, R.id.nickname_area, 300);
        ((TextView) edit.findViewById(R.id.nick_name_input_edit_view)).setText(name);
        app.click(edit, R.id.action_button, 300);
        app.host.settle(1500);
        assertEquals(nameChecks + 1, Backend.requestCount(66642101));
        assertEquals(name, BackendStore.str(media, "name"));
        // The page's value text shows the saved name once the save has gone through.
        assertEquals(name, ((TextView) edit.findViewById(R.id.nick_name_value_text_view)).getText().toString());

        app.host.settle(600);
        app.click(edit, R.id.description_area, 300);
        ((TextView) edit.findViewById(R.id.description_input_edit_view)).setText("Sourdough every day");
        app.click(edit, R.id.action_button, 300);
        app.host.settle(1500);
        assertEquals("Sourdough every day", BackendStore.str(media, "desc"));

        app.host.settle(600);
        app.click(edit, R.id.gender_area, 300);
        app.host.settle(300);
        chooseMenu(app, AppHost.app().getString(R.string.small_video_male));
        // A male choice is stored as "0" and shown with the same string that the menu offered.
        assertEquals("0", BackendStore.str(media, "sex"));
        assertEquals(AppHost.app().getString(R.string.small_video_male),
                ((TextView) edit.findViewById(R.id.gender_value_text_view)).getText().toString());

        app.host.settle(600);
        // The avatar is changed last, so the name checks below also show that a later save does
        // not undo an earlier one.
        pickImage(app, edit, R.id.portrait, png("avatar-ola.png"));
        String head = BackendStore.str(media, "head");
        // The stored head path contains "avatar_" followed by the mediaId of the account.
        assertTrue(head.contains("avatar_" + BackendStore.str(media, "mediaId")));
        MediaAccountItem mine2 = AccountManager.getInstance().getUserInfo().getMediaAccount();
        // The in-memory account matches the store for both the head and the name.
        assertEquals(head, mine2.getHeadImgUrl());
        assertEquals(name, mine2.getName());

        // the change event reached the "Me" page
        assertTrue(AccountHost.text(mine).contains(name));
    }
}
