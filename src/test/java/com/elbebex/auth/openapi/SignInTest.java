/*
 * Robolectric tests that drive the demo app's login screen the way a user would. Each test types a
 * phone number, clicks get-code, reads the code the auth stub issued, types it and submits. It
 * then checks whether the activity is finishing, the status line, and the users stored in the
 * backend. Every test builds its own AppHost. Phone numbers are random, so runs do not collide on
 * stored users. The helpers work only through view ids and the status TextView, waiting for its
 * "requesting" or "logging in" text to change.
 */
package com.elbebex.auth.openapi;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elbebex.auth.network.AuthEnv;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdk.app.R;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.VideoApp;
import com.jaltabex.videosdkdemo.ui.AccountLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import stub.auth.AuthStub;
import stub.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The sign-in SDK as the app uses it: OAuthApi.init at the app's start, then the login screen's
 * SMS code and login through LoginManager, OAuthApi and the sign-in stand-in, ending in the
 * media account (backend stand-in) that AccountManager keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void startWithConsentInitialisesTheSignInSdk() {
        AppHost host = new AppHost();
        // The consent flag is written to the package-named prefs before launch, because the test
        // checks what launch sets up when consent is given.
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        host.launch(null);

        assertSame(AppHost.app(), AuthEnv.getContext());
        assertEquals("YOUR_APP_ID", AuthEnv.getHttpSign().mAppId);
        assertEquals("default", AuthEnv.getChannel());
        // The SMS endpoint must be based on the stub server URL that the test run passes in the
        // stub.url system property.
        assertTrue(AuthEnv.getSmsCodeUrl().startsWith(System.getProperty("stub.url")));
    }

    @Test
    public void phoneAndSmsCodeSignInCreateTheMediaAccount() {
        AppHost host = new AppHost();
        Activity login = openLoginScreen(host);
        String phone = newPhone();
        requestCode(host, login, phone);
        assertEquals(text(R.string.videoapp_login_code_sent), status(login));
        // The stub keeps the code it issued per country code "86" and phone, so the test reads it
        // instead of receiving an SMS.
        String code = AuthStub.codeFor("86", phone);
        assertNotNull(code);

        submit(host, login, code);

        // A finishing login activity is what marks a successful login here.
        assertTrue(login.isFinishing());
        JsonObject user = Backend.store().find("users", "phone", phone);
        assertNotNull(user);
        // AccountManager must now hold exactly the token and unionId the backend stored for this
        // phone's user.
        assertEquals(user.get("token").getAsString(), AccountManager.getInstance().getToken());
        assertEquals(user.get("unionId").getAsString(), AccountManager.getInstance().getUnionId());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        AppHost host = new AppHost();
        Activity login = openLoginScreen(host);
        String phone = newPhone();
        requestCode(host, login, phone);
        String code = AuthStub.codeFor("86", phone);
        // Adds one modulo 10^6 and zero-pads to six digits, so the result always differs from the
        // real code. For example, 000123 gives 000124 and 999999 gives 000000.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);

        submit(host, login, wrong);

        assertFalse(login.isFinishing());
        assertEquals(AppHost.app().getString(R.string.videoapp_login_failed, "wrong verification code"), status(login));
        // A refused code must not create a user.
        assertEquals(null, Backend.store().find("users", "phone", phone));
        // The issued code is unchanged afterwards, so a wrong attempt does not consume or reset
        // it.
        assertEquals(code, AuthStub.codeFor("86", phone));
    }

    /** The app with consent given (VideoApp.initSdks), on its login screen. */
    private static Activity openLoginScreen(AppHost host) {
        ((VideoApp) AppHost.app()).initSdks();
        // host.start returns the running activity, which the helpers use to find views.
        return host.start(new Intent(AppHost.app(), AccountLoginActivity.class));
    }

    private static void requestCode(AppHost host, Activity login, String phone) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_get_code).performClick();
        // Returns once the status line shows anything other than the requesting text, or when the
        // wait runs out.
        waitForAnswer(host, login, text(R.string.videoapp_login_code_requesting));
    }

    private static void submit(AppHost host, Activity login, String code) {
        ((EditText) login.findViewById(R.id.login_sms_code)).setText(code);
        login.findViewById(R.id.login_submit).performClick();
        waitForAnswer(host, login, text(R.string.videoapp_login_logging_in));
    }

    /** Runs the app until the status line no longer shows the waiting text. */
    private static void waitForAnswer(AppHost host, Activity login, String waiting) {
        // At most 40 rounds of 100 ms, about 4 s of app time. On timeout it returns silently and
        // the caller's asserts report the failure.
        for (int i = 0; i < 40 && waiting.equals(status(login)); i++) {
            host.settle(100);
        }
    }

    private static String status(Activity login) {
        return ((TextView) login.findViewById(R.id.login_status)).getText().toString();
    }

    private static String text(int id) {
        return AppHost.app().getString(id);
    }

    private static String newPhone() {
        // "139" plus eight zero-padded random digits gives 11 digits; for example, 42 gives
        // 13900000042. A random number means each test signs up a new user.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }
}
