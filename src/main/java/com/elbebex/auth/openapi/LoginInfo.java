package com.elbebex.auth.openapi;

/**
 * Sign-in with the code from the SMS.
 */
public class LoginInfo {
    public String scope;
    public String countryCode;
    public String phoneNum;
    public String smsCode;
}
