/*
 * Three clickable views share one onClick, which branches on the view id. Close just finishes.
 * Both other buttons first need a non-empty trimmed phone number. The code button disables itself
 * and asks LoginManager for a code. Submit also needs a non-empty code, disables itself and logs
 * in. Each request gets its own ResultCallback, which re-enables buttons, reports progress in
 * statusText, or sets RESULT_OK and finishes.
 */
package com.jaltabex.videosdkdemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltabex.videosdk.app.R;
import com.jaltabex.videosdkdemo.LoginManager;

/**
 * The host's login screen: a phone number, an SMS code from LoginManager.requestSmsCode, then
 * LoginManager.loginBySmsCode. It closes once the media account is created.
 */
public class AccountLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private Button codeButton;
    private Button loginButton;
    private TextView statusText;

    /**
     * Entry point for opening this screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        // The login page may be opened from a non-Activity context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoapp_activity_account_login);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        codeInput = (EditText) findViewById(R.id.login_sms_code);
        codeButton = (Button) findViewById(R.id.login_get_code);
        loginButton = (Button) findViewById(R.id.login_submit);
        statusText = (TextView) findViewById(R.id.login_status);
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findViewById(R.id.login_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close is checked first, so the page can be closed with an empty phone field.
        int id = v.getId();
        if (id == R.id.login_close) {
            finish();
            return;
        }
        String phone = phoneInput.getText().toString().trim();
        // The phone check covers both the code and submit buttons.
        if (TextUtils.isEmpty(phone)) {
            showStatus(getString(R.string.videoapp_login_phone_empty));
            return;
        }
        if (id == R.id.login_get_code) {
            // Disabled until onError or onAuthCodeMissing enables it again, so repeated taps do
            // not send several requests.
            codeButton.setEnabled(false);
            showStatus(getString(R.string.videoapp_login_code_requesting));
            LoginManager.getInstance().requestSmsCode("86", phone, new ResultCallback());
        } else if (id == R.id.login_submit) {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showStatus(getString(R.string.videoapp_login_code_empty));
                return;
            }
            // Only onError re-enables the login button; on success the activity finishes.
            loginButton.setEnabled(false);
            showStatus(getString(R.string.videoapp_login_logging_in));
            // A new callback per request; all of them act on this activity's views.
            LoginManager.getInstance().loginBySmsCode(phone, code, new ResultCallback());
        }
    }

    private void showStatus(String text) {
        statusText.setText(text);
    }

    /**
     * The SDK callbacks may arrive off the main thread; every view change goes through
     * runOnUiThread.
     */
    private class ResultCallback implements LoginManager.LoginCallback {
        @Override
        public void onError(final int errorCode, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    codeButton.setEnabled(true);
                    loginButton.setEnabled(true);
                    showStatus(getString(R.string.videoapp_login_failed,
                            TextUtils.isEmpty(message) ? String.valueOf(errorCode) : message));
                }
            });
        }

        @Override
        public void onLoginResult(boolean isRegister) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showStatus(getString(R.string.videoapp_login_success));
                    // The result is set before finish, so a caller that started this for a result
                    // receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        @Override
        public void onLoggedOut() {
            // A logout is reported as a failure with code -1 and no message, so the status shows
            // "-1" and both buttons come back.
            onError(-1, null);
        }

        @Override
        public void onAuthCodeMissing() {
            // The code went out by SMS; the user types it in next.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    codeButton.setEnabled(true);
                    showStatus(getString(R.string.videoapp_login_code_sent));
                    codeInput.requestFocus();
                }
            });
        }
    }
}
