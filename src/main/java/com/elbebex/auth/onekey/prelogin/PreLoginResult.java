package com.elbebex.auth.onekey.prelogin;

/**
 * Result of a one-key pre-login: the login type (operator) it was made with and the caller's
 * source mark.
 */
public class PreLoginResult {
    public int mLoginType;
    public String mFromSource;
}
