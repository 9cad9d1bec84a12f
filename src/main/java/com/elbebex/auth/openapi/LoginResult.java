package com.elbebex.auth.openapi;

/**
 * Result of an OAuthApi call. mRetCode: 1 success, 0 refused by the sign-in service (mMsg holds
 * its text), 10 request failed, 13 timed out. mAuthCode is the code the app exchanges for its
 * account; it may be empty.
 */
public class LoginResult {
    public int mRetCode;
    public String mMsg;
    public String mAuthCode;

    public LoginResult(int retCode, String msg, String authCode) {
        this.mRetCode = retCode;
        this.mMsg = msg;
        this.mAuthCode = authCode;
    }
}
